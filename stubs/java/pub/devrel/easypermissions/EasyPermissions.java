// 替身: EasyPermissions 3.0.0 基于 AndroidX, 不能服务本应用的支持库 Activity/Fragment;
// 这里经支持库 ContextCompat/ActivityCompat 检查与申请权限, 只含应用调用的成员
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    /** 权限申请结果回调 */
    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        if (hasPermissions(activity, perms)) {
            notifyGranted(activity, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        Runnable request = () -> ActivityCompat.requestPermissions(activity, perms, requestCode);
        requestWithRationale(activity, rationale, showRationale, request);
    }

    public static void requestPermissions(Fragment fragment, String rationale, int requestCode, String... perms) {
        if (hasPermissions(fragment.requireContext(), perms)) {
            notifyGranted(fragment, requestCode, perms);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= fragment.shouldShowRequestPermissionRationale(perm);
        }
        Runnable request = () -> fragment.requestPermissions(perms, requestCode);
        requestWithRationale(fragment.requireContext(), rationale, showRationale, request);
    }

    // 曾被拒绝过时先说明理由, 用户确认后再申请
    private static void requestWithRationale(Context context, String rationale, boolean showRationale, Runnable request) {
        if (!showRationale || TextUtils.isEmpty(rationale)) {
            request.run();
            return;
        }
        // Cancel only closes the dialog, with no callback; the library reports every requested
        // permission to onPermissionsDenied when the rationale is declined.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void notifyGranted(Object receiver, int requestCode, String[] perms) {
        int[] results = new int[perms.length];
        onRequestPermissionsResult(requestCode, perms, results, receiver);
    }

    /** 把系统的申请结果分成已授予/被拒绝两组, 交给实现了 PermissionCallbacks 的接收者 */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Only PermissionCallbacks receivers are notified, and annotated methods are not run; the
        // library also invokes methods marked AfterPermissionGranted once every permission is
        // granted.
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) {
                continue;
            }
            PermissionCallbacks callbacks = (PermissionCallbacks) receiver;
            if (!granted.isEmpty()) {
                callbacks.onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                callbacks.onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /** 被拒绝且系统不再弹出申请框 (勾选了不再询问) 即为永久拒绝 */
    public static boolean permissionPermanentlyDenied(Activity activity, String perm) {
        // Here a granted permission never counts as permanently denied; the library checks only
        // the rationale flag, so it can also report a granted permission.
        return !hasPermissions(activity, perm) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }

    public static boolean permissionPermanentlyDenied(Fragment fragment, String perm) {
        return !hasPermissions(fragment.requireContext(), perm) && !fragment.shouldShowRequestPermissionRationale(perm);
    }

    public static boolean somePermissionPermanentlyDenied(Activity activity, List<String> perms) {
        for (String perm : perms) {
            if (permissionPermanentlyDenied(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean somePermissionPermanentlyDenied(Fragment fragment, List<String> perms) {
        for (String perm : perms) {
            if (permissionPermanentlyDenied(fragment, perm)) {
                return true;
            }
        }
        return false;
    }
}
