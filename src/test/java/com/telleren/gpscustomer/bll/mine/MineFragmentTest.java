/*
 * Exercises the Mine tab of MainActivity against TestApp.server. Before each test the session user
 * is fetched from the server, and afterwards the activity is torn down. openMine builds
 * MainActivity, switches to the Mine tab and drains the started intents, so later
 * getNextStartedActivity calls return only what the test triggers. The avatar tests go through the
 * bottom menu, then the album or camera, then UCrop, feeding each result back with receiveResult
 * in the order the app asks for them. They end in assertAvatarUploaded, which checks the server,
 * the session and the reloaded image. Other tests cover the header following the server's default
 * car, refused camera permission, car manager default selection and the message, feedback and
 * settings entries.
 */
package com.telleren.gpscustomer.bll.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.carManager.CarManagerActivity;
import com.telleren.gpscustomer.bll.feedback.FeedbackActivity;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.bll.main.MainPresenter;
import com.telleren.gpscustomer.bll.message.MessageListActivity;
import com.telleren.gpscustomer.bll.setting.SettingActivity;
import com.telleren.gpscustomer.model.CarListBean;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.widget.BottomPopFragment;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * The current test's Application, used for the cache directory and for granting the camera
     * permission.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void logIn() {
        // 设备的外部存储: 挂载, 且即应用存储根目录所在之处
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConfig.ROOT_DIR).getParent());
        // The session user is the server's own record for 1001, so the header and avatar start out
        // matching the server.
        AppSession.setUserInfo(serverUser());
        // 每个测试一个新的 Application 与缓存目录: Glide 随之重建
        Glide.tearDown();
    }

    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
    }

    private static LoginBean.BodyBean.UserBean serverUser() {
        // blockingFirst waits for the RxJava observable's first item, so these helpers read server
        // state synchronously.
        return ServiceFactory.createAppApi().getUserInfo("1001").blockingFirst().getBody().getUser();
    }

    private static List<CarListBean.BodyBean> serverCars() {
        return ServiceFactory.createAppApi().getCarList("1001").blockingFirst().getBody();
    }

    /** 主界面的 "我的" 标签 */
    private View openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rab3).performClick();
        // Idling runs the work posted by the tab switch. The empty loop after it then drains every
        // started intent, including any from setup.
        idle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Returns the title area, which holds the name and head message the profile test looks
        // for.
        return main.findViewById(R.id.rl_title);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks and posted UI updates have
        // completed before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 界面上是否有显示该文字的 TextView */
    private static boolean shows(View view, String text) {
        // Depth-first search: a TextView matches when its whole text equals text, and a ViewGroup
        // matches when any descendant matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    /** 头像加载完成后显示的图片 */
    private Drawable avatar() {
        ImageView head = main.findViewById(R.id.iv_headPortrait);
        // The test waits for a TransitionDrawable, the drawable set once loading completes here.
        // Callers keep the returned instance and later wait for a different one to detect a
        // reload.
        TestApp.await(() -> head.getDrawable() instanceof TransitionDrawable);
        return head.getDrawable();
    }

    /** 一张照片 */
    private static void writePhoto(OutputStream out) throws Exception {
        // A blank 40x40 ARGB_8888 bitmap serves as the default photo.
        writePhoto(out, Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
    }

    private static void writePhoto(OutputStream out, Bitmap photo) throws Exception {
        // The bitmap is written as JPEG at quality 95, and the stream is closed here, so each call
        // needs a fresh stream.
        photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
    }

    /** 点头像, 在底部菜单中选一项 */
    private void chooseAvatarSource(int position) {
        main.findViewById(R.id.iv_headPortrait).performClick();
        idle();
        // The bottom menu is a child fragment of MineFragment. position indexes its RecyclerView
        // rows: these tests use 0 for the camera and 1 for the album.
        for (Fragment mine : main.getSupportFragmentManager().getFragments())
            if (mine instanceof MineFragment)
                for (Fragment f : mine.getChildFragmentManager().getFragments())
                    ((RecyclerView) f.getView().findViewById(R.id.rv_bottom_pop)).getChildAt(position).performClick();
        idle();
    }

    /** 上传完成: 服务器存有新文件并记下它为头像, 会话随之更新, 头像重新加载 */
    private void assertAvatarUploaded(int uploadsBefore, Drawable shownBefore) {
        // The toast marks completion. Exactly one new upload must then exist, keyed by the new
        // head path with the server URL prefix removed; for example, url + "/x.jpg" gives the key
        // "/x.jpg".
        TestApp.await(() -> "头像上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uploadsBefore + 1, TestApp.server.uploads().size());
        String headPath = serverUser().getUserHead();
        assertTrue(TestApp.server.uploads().containsKey(headPath.substring(TestApp.server.url().length())));
        // The session's head path must equal the server's, and the image view must switch to a
        // different drawable instance.
        assertEquals(headPath, RequestSigner.getUserInfo().getUserHead());
        TestApp.await(() -> avatar() != shownBefore);
    }

    @Test
    public void profileShowsTheSessionAndFollowsTheServer() {
        View title = openMine();
        // The header starts from the session user: the name and the head message.
        assertTrue(shows(title, "张三"));
        assertTrue(shows(title, RequestSigner.getUserInfo().getHeadMessage()));
        avatar();

        // 默认车辆在服务器上改了, 应用发出刷新 (车辆管理设置默认车辆后即如此)
        CarListBean.BodyBean other = null;
        // Takes the last car whose ISDEFAULT is not "1" as the new default.
        for (CarListBean.BodyBean car : serverCars()) if (!"1".equals(car.getISDEFAULT())) other = car;
        // The default is changed on the server directly, then REFRESH_ACTION is posted on RxBus.
        // The header must then show brand and series joined by "-", so brand A with series B shows
        // "A-B".
        ServiceFactory.createAppApi().setDefaultCar("1001", String.valueOf(other.getCARID())).blockingFirst();
        RxBus.getInstance().post(MainPresenter.REFRESH_ACTION);
        String headMessage = other.getCARBRANDNAME() + "-" + other.getCARSERIESNAME();
        TestApp.await(() -> shows(title, headMessage));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        openMine();
        Drawable shown = avatar();
        int uploads = TestApp.server.uploads().size();
        chooseAvatarSource(1);
        // Position 1 starts BoxingActivity for a result. Its request intent is kept so the result
        // can be routed back to main at the end.
        ShadowActivity.IntentForResult boxingRequest = shadowOf(main).getNextStartedActivityForResult();
        BoxingActivity boxing = Robolectric.buildActivity(BoxingActivity.class, boxingRequest.intent).setup().get();

        // 系统相册交回所选图片
        File picked = new File(app.getCacheDir(), "picked.jpg");
        writePhoto(new FileOutputStream(picked));
        // Boxing asks for ACTION_GET_CONTENT, and the reply carries a file Uri to the JPEG just
        // written in the cache directory.
        Intent album = shadowOf(boxing).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        shadowOf(boxing).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // UCrop 把裁剪结果写到目标文件并交回
        Intent crop = shadowOf(boxing).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The cropped file is written at the output Uri Boxing chose before the crop result is
        // delivered, so the file exists when Boxing handles it.
        writePhoto(new FileOutputStream(cropped.getPath()));
        shadowOf(boxing).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));

        // After the crop result Boxing finishes itself. Its result code and intent are then handed
        // to main under the original request.
        assertTrue(boxing.isFinishing());
        shadowOf(main).receiveResult(boxingRequest.intent, shadowOf(boxing).getResultCode(), shadowOf(boxing).getResultIntent());
        assertAvatarUploaded(uploads, shown);
    }

    @Test
    public void avatarFromTheCameraIsCroppedAndUploaded() throws Exception {
        avatarFromTheCamera(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void fullResolutionPhotoOverTheLimitEvenAtQualityZeroIsStillUploaded() throws Exception {
        // 约 2700 万像素的照片, 细节多: 质量降到 0 仍大于 1M
        int size = 5200;
        // 5200 × 5200 gives 27,040,000 pixels. Opaque random colours from a seeded Random repeat
        // on every run and compress poorly, so the JPEG stays large at any quality, yet the test
        // still requires the upload.
        int[] pixels = new int[size * size];
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xff000000 | random.nextInt(0xffffff);
        avatarFromTheCamera(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void refusedUploadShowsTheServerMessage() throws Exception {
        LoginBean.BodyBean.UserBean user = serverUser();
        user.setUSERNAME("旧名字");
        // The old name makes the launch refresh observable. Only after the name matches the server
        // again is the id switched to 1999.
        AppSession.setUserInfo(user);
        openMine();
        // 用户信息刷新之后, 会话中的账号在服务器上已没有: 上传图片被拒
        TestApp.await(() -> "张三".equals(RequestSigner.getUserInfo().getUSERNAME()));
        user.setUSERID(1999);
        AppSession.setUserInfo(user);
        // The photo goes through the same camera and crop path, and the server's refusal text must
        // appear as a toast.
        takePhoto(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        TestApp.await(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Shared by the camera tests: it records the shown avatar and the upload count, runs the
     * camera flow with photo, then checks the upload.
     */
    private void avatarFromTheCamera(Bitmap photo) throws Exception {
        openMine();
        Drawable shown = avatar();
        int uploads = TestApp.server.uploads().size();
        takePhoto(photo);
        assertAvatarUploaded(uploads, shown);
    }

    /** 相机拍照, 就地裁剪 */
    private void takePhoto(Bitmap photo) throws Exception {
        // CAMERA is granted first so that menu position 0 goes straight to the camera intent
        // instead of the permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        chooseAvatarSource(0);

        // 相机经 FileProvider 给的地址 (外部存储 TrackerApp/ 即 "app") 写入照片
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The intent carries the FileProvider content Uri, while the test writes to the file
        // behind it in AppConfig.IMAGE_DIR.
        assertEquals("content://com.telleren.gpscustomer.fileprovider/app/images/tempIcon.jpg", output.toString());
        writePhoto(new FileOutputStream(new File(AppConfig.IMAGE_DIR, "tempIcon.jpg")), photo);
        // A null data intent is returned, so the app has to take the photo from the file it named.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);

        // UCrop 就地裁剪后交回
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Cropping is in place: UCrop's output path is the same tempIcon.jpg the camera wrote, so
        // the test writes no new file before returning.
        assertEquals(new File(AppConfig.IMAGE_DIR, "tempIcon.jpg").getAbsolutePath(), cropped.getPath());
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
    }

    @Test
    public void refusedCameraPermissionEndsInTheSettingsDialog() {
        openMine();
        // Without the CAMERA permission, position 0 first shows an AlertDialog, and its positive
        // button leads to the permission request.
        chooseAvatarSource(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // The denial is fed straight to onRequestPermissionsResult with the app's own request
        // code, and a second dialog with the checked title must follow.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("权限申请", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void carManagerListsCarsAndSetsTheDefault() {
        openMine();
        main.findViewById(R.id.rl_car_manager).performClick();
        // CarManagerActivity is built from the intent main started, and the list must reach
        // exactly two rows.
        CarManagerActivity carManager = Robolectric.buildActivity(CarManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = carManager.findViewById(R.id.rv);
        TestApp.await(() -> list.getChildCount() == 2);

        // 各行的勾选即默认标记, 与服务器一致
        List<CarListBean.BodyBean> cars = serverCars();
        // other is the index of the non-default car in server order, and rows are taken to follow
        // that order: if car 0 is the default, other is 1, otherwise 0.
        int other = "1".equals(cars.get(0).getISDEFAULT()) ? 1 : 0;
        assertTrue(shows(list.getChildAt(1 - other), "默认"));
        assertFalse(defaultMarked(list.getChildAt(other)));

        // Clicking the non-default row must move the check to it, clear the other row, and make
        // the server record ISDEFAULT "1" for that car.
        list.getChildAt(other).performClick();
        TestApp.await(() -> defaultMarked(list.getChildAt(other)) && !defaultMarked(list.getChildAt(1 - other)));
        assertEquals("1", serverCars().get(other).getISDEFAULT());
    }

    private static boolean defaultMarked(View row) {
        // Returns the checked state of the first direct CompoundButton child. Nested views are not
        // searched, and a row without one counts as unmarked.
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++)
            if (((ViewGroup) row).getChildAt(i) instanceof CompoundButton) return ((CompoundButton) ((ViewGroup) row).getChildAt(i)).isChecked();
        return false;
    }

    @Test
    public void entriesOpenMessagesFeedbackAndSettings() {
        openMine();
        // The message icon opens the list for all types: no type extra, with the title the list
        // shows.
        main.findViewById(R.id.iv_message).performClick();
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), messages.getComponent().getClassName());
        assertNull(messages.getStringExtra(MessageListActivity.EXTRA_MESSAGE_TYPE));
        assertEquals("通知", messages.getStringExtra(MessageListActivity.EXTRA_TITLE));

        // Feedback and settings are checked only by the component of the intent they start.
        main.findViewById(R.id.rl_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.rl_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
