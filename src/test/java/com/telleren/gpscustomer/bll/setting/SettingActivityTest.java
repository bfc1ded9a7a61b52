/*
 * Robolectric tests for SettingActivity, run against TestApp.server. Before each test the session
 * user 1001 is fetched from the server and Glide is torn down. Helpers open the activity, pop the
 * next activity started on the application and press the latest AlertDialog's positive button,
 * then run the main looper. The tests cover the image cache size and clearing, logout, the SOS
 * switch with its agreement dialog and server flag, update download and install intent, the update
 * dialog across recreation, version comparison, the protocol list through to the web viewer, the
 * entry screens and the share board's copy link.
 */
package com.telleren.gpscustomer.bll.setting;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.bll.sos.SOSAgreementDialog;
import com.telleren.gpscustomer.bll.splash.LinkWebActivity;
import com.telleren.gpscustomer.bll.updatePassword.VerifyActivity;
import com.telleren.gpscustomer.update.UpdateDialogFragment;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The application whose shadow records started activities for nextStarted and whose package
     * info the version tests change.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        AppSession.setUserInfo(serverUser("1001"));
        // 每个测试一个新的 Application 与缓存目录: Glide 随之重建
        Glide.tearDown();
    }

    private static LoginBean.BodyBean.UserBean serverUser(String id) {
        // Blocks the test thread on the app API, so the user returned is the server's current
        // record; tests also use it to read back the SOS flag after a change.
        return ServiceFactory.createAppApi().getUserInfo(id).blockingFirst().getBody().getUser();
    }

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private Intent nextStarted() {
        // Each call removes one recorded start, so a second call returns the next one or null.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageCacheShowsSizeAndClears() throws Exception {
        // 2048 zero bytes in Glide's photo cache dir, written before the screen opens, show as
        // 2048 / 1024 = "2.00KB".
        Files.write(new File(Glide.getPhotoCacheDir(app), "cached.0").toPath(), new byte[2048]);
        SettingActivity activity = open();
        TextView size = activity.findViewById(R.id.tv_image_cache);
        assertEquals("2.00KB", size.getText().toString());

        activity.findViewById(R.id.rl_image_cache).performClick();
        confirm();
        // After the confirmed clear, the same TextView must read "0B".
        assertEquals("0B", size.getText().toString());
    }

    @Test
    public void logoutClearsSessionAndOpensLoginAsNewTask() {
        open().findViewById(R.id.btn_logout).performClick();
        confirm();

        // After logout RequestSigner must report no logged-in user.
        assertFalse(RequestSigner.isLoggedIn());
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // assertEquals on the whole flag word means any extra flag on the login intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }

    /** 打开开关 -> 协议对话框 -> 等完倒计时同意 */
    private static void turnOnAndAgree(SettingActivity activity, SwitchCompat sosSwitch) {
        // The first click must not check the switch; it stays off until the agreement is accepted.
        sosSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sosSwitch.isChecked());
        // Index 0 relies on the agreement dialog being the only fragment on the screen.
        SOSAgreementDialog dialog = (SOSAgreementDialog) activity.getSupportFragmentManager().getFragments().get(0);
        TextView yes = dialog.getView().findViewById(R.id.btn_yes);
        assertFalse(yes.isEnabled());
        // Six seconds of looper time pass so the yes button is enabled before it is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(yes.isEnabled());
        yes.performClick();
    }

    @Test
    public void sosSwitchSetsAndClearsTheServerFlag() {
        List<String> events = new ArrayList<>();
        // The bus is subscribed before the screen opens so the "refresh_sos" event is not missed;
        // it is disposed once checked.
        Disposable bus = RxBus.getInstance().toObservable(String.class).subscribe(events::add);
        LoginBean.BodyBean.UserBean user = RequestSigner.getUserInfo();
        // The session starts with flag "0" so the switch opens in the off state.
        user.setSosFlag("0");
        AppSession.setUserInfo(user);
        SettingActivity activity = open();
        SwitchCompat sosSwitch = activity.findViewById(R.id.switch_sos);

        turnOnAndAgree(activity, sosSwitch);
        TestApp.await(sosSwitch::isChecked);
        // The server's own record, read again, must now carry "1".
        assertEquals("1", serverUser("1001").getSosFlag());
        assertTrue(events.contains("refresh_sos"));
        bus.dispose();

        // Turning off needs no dialog; the wait covers both the switch and the session flag going
        // back to "0".
        sosSwitch.performClick();
        TestApp.await(() -> !sosSwitch.isChecked() && "0".equals(RequestSigner.getUserInfo().getSosFlag()));
        assertEquals("0", serverUser("1001").getSosFlag());
    }

    @Test
    public void sosSwitchGoesBackWhenTheServerRefuses() {
        LoginBean.BodyBean.UserBean stranger = RequestSigner.getUserInfo();
        // User 9999 is unknown to the server, so enabling SOS is refused.
        stranger.setUSERID(9999);
        stranger.setSosFlag("0");
        AppSession.setUserInfo(stranger);
        SettingActivity activity = open();
        SwitchCompat sosSwitch = activity.findViewById(R.id.switch_sos);

        turnOnAndAgree(activity, sosSwitch);
        // The awaited toast text means "user does not exist"; afterwards the switch is off and the
        // session flag is still "0".
        TestApp.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sosSwitch.isChecked());
        assertEquals("0", RequestSigner.getUserInfo().getSosFlag());
    }

    @Test
    public void newerVersionDownloadsAndHandsTheApkToTheInstaller() throws Exception {
        // 设备的外部存储: 挂载, 且即应用存储根目录所在之处
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConfig.ROOT_DIR).getParent());
        SettingActivity activity = open();
        activity.findViewById(R.id.rl_update).performClick();
        // The update dialog fragment appears once the version check answers.
        TestApp.await(() -> activity.getSupportFragmentManager().getFragments().size() > 0);
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The title names the server's version 1.2.0.
        assertEquals("新版本上线1.2.0", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());

        Button button = dialog.getView().findViewById(R.id.btn_confirm);
        List<String> labels = new ArrayList<>();
        // The watcher records every label the button passes through, so "100%" is seen even if it
        // is replaced before the wait ends.
        button.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { labels.add(s.toString()); }
        });
        button.performClick();
        // The wait ends when the button reads the install label.
        TestApp.await(() -> "安装".contentEquals(button.getText()));

        assertTrue(labels.contains("100%"));
        File apk = new File(AppConfig.ROOT_DIR + "/update/gpscustomer.apk");
        // The downloaded file holds exactly what the server serves for version 1.2.0 build 12.
        assertEquals("APK 1.2.0 (12)\n", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.telleren.gpscustomer.fileProvider", install.getData().getAuthority());
        // The intent must carry the read-permission grant for the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // FileProvider 的 "app" 根即外部存储的 TrackerApp/
        assertEquals("/app/update/gpscustomer.apk", install.getData().getPath());
    }

    @Test
    public void recreatedScreenKeepsOrClosesTheUpdateDialog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConfig.ROOT_DIR).getParent());
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        controller.get().findViewById(R.id.rl_update).performClick();
        TestApp.await(() -> controller.get().getSupportFragmentManager().getFragments().size() > 0);
        File apk = new File(AppConfig.ROOT_DIR + "/update/gpscustomer.apk");
        // The old APK is removed so the length loop below waits for this download's file.
        apk.delete();
        controller.get().getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.btn_confirm).performClick();
        // 下载在后台完成, 结果在旋转之后才交回
        while (apk.length() < "APK 1.2.0 (12)\n".length()) Thread.sleep(10);
        Thread.sleep(300);
        SettingActivity rotated = controller.recreate().get();
        TestApp.await(() -> true);
        // The recreated screen must not have started the installer.
        assertNull(shadowOf(rotated).getNextStartedActivity());
        // The update dialog is restored on the recreated screen with the same title.
        UpdateDialogFragment dialog = (UpdateDialogFragment) rotated.getSupportFragmentManager().getFragments().get(0);
        assertEquals("新版本上线1.2.0", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());

        // 进程被杀后重建: 升级信息已不在, 对话框关闭
        ReflectionHelpers.setStaticField(UpdateDialogFragment.class, "updateBean", null);
        SettingActivity restored = controller.recreate().get();
        TestApp.await(() -> true);
        // With no update info, the restored screen must hold no fragments at all.
        assertTrue(restored.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void noNewerVersionSaysUpToDate() throws Exception {
        // Package info is fetched once first, then versionCode is set on the shadow's internal
        // record read by the version check.
        app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Version code 12 equals the server's build, so the toast text (already the latest
        // version) is expected.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 12;
        open().findViewById(R.id.rl_update).performClick();
        TestApp.await(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void versionWithFewerDigitsIsOlder() throws Exception {
        app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Numerically 9 < 12, though compared as text "9" would sort after "12"; the update dialog
        // must still appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 9;
        SettingActivity activity = open();
        activity.findViewById(R.id.rl_update).performClick();
        TestApp.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof UpdateDialogFragment));
    }

    @Test
    public void protocolHistoryOpensTheDocumentInTheViewer() {
        open().findViewById(R.id.rl_protocol).performClick();
        ProtocolActivity protocols = Robolectric.buildActivity(ProtocolActivity.class, nextStarted()).setup().get();
        RecyclerView list = protocols.findViewById(R.id.rv);
        // The protocol list shows two entries, the user service agreement first.
        TestApp.await(() -> list.getChildCount() == 2);
        assertEquals("用户服务协议", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        list.getChildAt(0).performClick();
        ProtocolHistoryActivity history = Robolectric.buildActivity(ProtocolHistoryActivity.class, nextStarted()).setup().get();
        RecyclerView versions = history.findViewById(R.id.rv);
        // The history of the first protocol shows two versions, 2.0 first.
        TestApp.await(() -> versions.getChildCount() == 2);
        assertEquals("用户服务协议2.0", ((TextView) versions.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        versions.getChildAt(0).performClick();
        // The wait peeks without removing, so nextStarted below still gets the intent.
        TestApp.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(LinkWebActivity.class.getName(), web.getComponent().getClassName());
        // 文件地址带有自己的查询参数, 整个作为查看器的 src
        Uri viewer = Uri.parse(web.getStringExtra(LinkWebActivity.EXTRA_URL));
        assertEquals("https://view.officeapps.live.com/op/view.aspx", viewer.buildUpon().clearQuery().toString());
        // src keeps the file URL's own query "v=2.0&lang=zh" whole, so it must have been encoded
        // into the viewer URL and not split into its parameters.
        assertEquals(TestApp.server.url() + "/files/protocol/user-2.0.txt?v=2.0&lang=zh", viewer.getQueryParameter("src"));
    }

    @Test
    public void entriesOpenAboutMessageSettingsAndChangePassword() {
        SettingActivity activity = open();
        activity.findViewById(R.id.rl_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, nextStarted()).setup().get();
        // The about screen shows the app version as "V1.1.0".
        assertEquals("V1.1.0", ((TextView) about.findViewById(R.id.version)).getText().toString());

        activity.findViewById(R.id.rl_message).performClick();
        MessageSettingActivity messages = Robolectric.buildActivity(MessageSettingActivity.class, nextStarted()).setup().get();
        assertEquals("消息设置", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());

        activity.findViewById(R.id.rl_update_pwd).performClick();
        // The change-password entry opens VerifyActivity.
        assertEquals(VerifyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareBoardCopiesTheLink() {
        open().findViewById(R.id.rl_share).performClick();
        ShadowAlertDialog board = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Item 3 of the share board is the copy-link entry.
        assertEquals("复制链接", board.getItems()[3].toString());

        board.clickOnItem(3);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking it puts AppConfig.APP_STORE_URL on the clipboard and shows a toast.
        assertEquals(AppConfig.APP_STORE_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }
}
