// 替身: 本机无法获得 bilibili Boxing; 选图交给系统相册, 裁剪交给应用登记的 IBoxingCrop, 只含应用调用的成员
package com.bilibili.boxing.loader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bilibili.boxing.model.config.BoxingCropOption;

/** 裁剪器: 由应用实现 (如用 UCrop) */
public interface IBoxingCrop {
    /** 把 source 裁剪到 cropOption 的目标, 结果回到 activity 的 onActivityResult(requestCode) */
    void onStartCrop(Activity activity, BoxingCropOption cropOption, Uri source, int requestCode);

    /** 从裁剪结果取出输出的 Uri, 失败或取消时为 null */
    Uri onCropFinish(int resultCode, Intent data);
}
