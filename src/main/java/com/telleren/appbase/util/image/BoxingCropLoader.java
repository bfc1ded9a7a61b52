/*
 * Connects the image picker's crop hooks to UCrop. onStartCrop launches UCrop from the activity
 * with the caller's request code, writing to the option's destination. onCropFinish returns the
 * output Uri, or null unless the result is RESULT_OK.
 */
package com.telleren.appbase.util.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.bilibili.boxing.loader.IBoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.yalantis.ucrop.UCrop;

/**
 * 选图的裁剪器: 用 UCrop 裁剪到选项给定的文件
 */
public class BoxingCropLoader implements IBoxingCrop {

    @Override
    public void onStartCrop(Activity activity, BoxingCropOption cropOption, Uri source, int requestCode) {
        UCrop.of(source, cropOption.getDestination()).start(activity, requestCode);
    }

    @Override
    public Uri onCropFinish(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK ? UCrop.getOutput(data) : null;
    }
}
