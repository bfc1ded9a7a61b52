// 替身: EasyPermissions 3.0.0 基于 AndroidX, 不能服务本应用的支持库 Activity/Fragment;
// 一个真实的提示框, 确认后打开本应用的系统设置页, 只含应用调用的成员
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

public class AppSettingsDialog {

    /** 从设置页返回时 onActivityResult 收到的请求码 */
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final Fragment fragment;
    private final String title;
    private final String rationale;
    private final String positiveButton;

    private AppSettingsDialog(Builder builder) {
        activity = builder.activity;
        fragment = builder.fragment;
        title = builder.title;
        rationale = builder.rationale;
        positiveButton = builder.positiveButton;
    }

    public void show() {
        // An unset title or rationale shows nothing here, whereas the library fills in its own
        // default texts.
        Context context = activity != null ? activity : fragment.requireContext();
        // Cancel only closes the dialog and onActivityResult is not called; in the library the
        // dialog runs in its own activity, and cancel also returns DEFAULT_SETTINGS_REQ_CODE.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(TextUtils.isEmpty(positiveButton) ? context.getString(android.R.string.ok) : positiveButton,
                        (dialog, which) -> openSettings(context))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    // 打开本应用的详情设置页, 返回时带 DEFAULT_SETTINGS_REQ_CODE
    private void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (fragment != null) {
            fragment.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        } else {
            activity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
        }
    }

    public static class Builder {
        private final Activity activity;
        private final Fragment fragment;
        private String title;
        private String rationale;
        private String positiveButton;

        public Builder(Activity activity) {
            this.activity = activity;
            this.fragment = null;
        }

        public Builder(Fragment fragment) {
            this.activity = null;
            this.fragment = fragment;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positiveButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
