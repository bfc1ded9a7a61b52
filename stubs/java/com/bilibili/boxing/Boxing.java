// 替身: 本机无法获得 bilibili Boxing; 选图交给系统相册, 裁剪交给应用登记的 IBoxingCrop, 只含应用调用的成员
package com.bilibili.boxing;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;

import java.util.ArrayList;

public class Boxing {
    /** 选图结果: 所选 (裁剪后) 图片的绝对路径列表 */
    public static final String EXTRA_RESULT = "com.bilibili.boxing.Boxing.result";
    /** 裁剪目标的 Uri, 无则不裁剪 */
    public static final String EXTRA_CROP_DESTINATION = "com.bilibili.boxing.Boxing.crop_destination";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    /** 指定选图界面 (如 BoxingActivity), 把配置放进 Intent */
    public Boxing withIntent(Context context, Class<?> cls) {
        intent = new Intent(context, cls);
        if (config.getCropOption() != null) {
            intent.putExtra(EXTRA_CROP_DESTINATION, config.getCropOption().getDestination());
        }
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /** 从选图界面返回的 Intent 取出所选图片 */
    public static ArrayList<BaseMedia> getResult(Intent data) {
        if (data == null || data.getStringArrayListExtra(EXTRA_RESULT) == null) {
            return null;
        }
        ArrayList<BaseMedia> medias = new ArrayList<>();
        for (String path : data.getStringArrayListExtra(EXTRA_RESULT)) {
            medias.add(new ImageMedia(path));
        }
        return medias;
    }
}
