/*
 * Resolves the app's storage directories under a configured root and wraps a few Android system
 * services. getPhotoTempDir, getUpdateDir and getImagesDir all delegate to getStorageDir.
 * getStorageDir returns an absolute path with no trailing slash and creates the directory on
 * demand. It returns null when external storage is not mounted or creation fails. The remaining
 * helpers read the version code, copy text to the clipboard with a toast, and hand a phone number
 * to the dialer.
 */
package com.telleren.gpscustomer.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.gpscustomer.R;

import java.io.File;

/**
 * 注意：本类中返回的目录路径，在使用是请注意后面不带/
 */

public class AndroidUtils {
    /**
     * 获取存储目录
     *
     * @param pathWithSlash 附加上去的目录。带斜杠。/xxx/yyy
     * @return 返回路径，不带"/"
     */
    public static String getStorageDir(String... pathWithSlash) {
        // The mount check runs before any file work, so every caller of the directory helpers must
        // be ready for null.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Logger.e("文件夹创建失败");
            return null;
        }
        String storageDirectory = AppConfig.ROOT_DIR;
        if (pathWithSlash.length != 0) {
            // Only the first argument is used and any others are ignored; getPhotoTempDir yields
            // AppConfig.ROOT_DIR + "/photo_temp".
            storageDirectory += pathWithSlash[0];
        }
        final File appTempDirectory = new File(storageDirectory);
        if (appTempDirectory.exists()) {
            return appTempDirectory.getAbsolutePath();
        } else {
            // mkdirs also creates missing parent directories; a false result falls through to the
            // null return below.
            if (appTempDirectory.mkdirs()) {
                return appTempDirectory.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * 获取照片临时目录
     */
    public static String getPhotoTempDir() {
        return getStorageDir("/photo_temp");
    }

    /**
     * 获取app升级目录
     */
    public static String getUpdateDir() {
        return getStorageDir("/update");
    }

    /**
     * 获取图片存储目录
     */
    public static String getImagesDir() {
        return AndroidUtils.getStorageDir("/images");
    }

    /**
     * 获取版本号(内部识别号)
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 is returned when the package lookup throws, so it doubles as the failure value.
        return 0;
    }

    /**
     * @param context 内容上下文
     * @param text    要复制到粘贴板上的内容
     */
    public static void copyToClipboard(Context context, CharSequence text) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getString(R.string.app_name), text);
        // Without a clipboard service nothing is copied and no toast is shown.
        if (cmb != null) {
            cmb.setPrimaryClip(clip);
            ToastUtils.showShort("已复制");
        }
    }

    /**
     * 直接传递给拨号面板，供用户拨号
     */
    public static void dialPhone(Context context, String number) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        i.setData(Uri.parse("tel:" + number));
        // Starting only when some app resolves ACTION_DIAL avoids ActivityNotFoundException on
        // devices without a dialer; otherwise the call does nothing.
        if (i.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(i);
        }
    }
}
