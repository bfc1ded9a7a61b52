// 替身: 本机无法获得 bilibili Boxing; 选图交给系统相册, 裁剪交给应用登记的 IBoxingCrop, 只含应用调用的成员
package com.bilibili.boxing_impl.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingCrop;
import com.bilibili.boxing.model.config.BoxingCropOption;

import java.util.ArrayList;

/** 选图界面: 打开系统相册, 需要时交给裁剪器, 再把图片路径交回调用者 */
public class BoxingActivity extends Activity {
    public static final int REQUEST_PICK = 1;
    public static final int REQUEST_CROP = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        if (requestCode == REQUEST_PICK) {
            Uri destination = getIntent().getParcelableExtra(Boxing.EXTRA_CROP_DESTINATION);
            if (destination == null) {
                finishWith(data.getData());
            } else {
                BoxingCrop.getInstance().getCrop()
                        .onStartCrop(this, new BoxingCropOption(destination), data.getData(), REQUEST_CROP);
            }
        } else if (requestCode == REQUEST_CROP) {
            finishWith(BoxingCrop.getInstance().getCrop().onCropFinish(resultCode, data));
        }
    }

    // 文件 Uri 交回其路径, 其它 Uri 原样交回
    private void finishWith(Uri uri) {
        if (uri == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        // A content Uri comes back as its Uri text, not a file path, unlike Boxing, whose media
        // give file paths.
        paths.add(ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                ? uri.getPath() : uri.toString());
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, paths));
        finish();
    }
}
