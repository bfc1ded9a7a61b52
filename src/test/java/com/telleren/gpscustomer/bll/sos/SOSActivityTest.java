/*
 * Robolectric tests of the SOS flow. setUp routes RxJava's computation scheduler to a
 * TestScheduler so the countdown and volume sampling advance only when a test moves it, mounts
 * external storage, sets the "amap.location" system property with a fix, and logs in user 1001
 * from the server; tearDown undoes the scheduler and property. pressSos clicks the button, checks
 * it is disabled and builds and starts the SOSService that Robolectric recorded; field reads
 * private fields by reflection. The tests cover the full record-report-upload path, a refused
 * report, the missing-microphone dialogs and a missing location fix.
 */
package com.telleren.gpscustomer.bll.sos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.databinding.SosBinding;
import com.telleren.gpscustomer.model.SOSInfo;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * SOS: 录音 60 秒倒计时与波形, 上报位置, 录完上传语音; 无麦克风权限与定位失败时的提示
 */
@RunWith(RobolectricTestRunner.class)
public class SOSActivityTest {
    /**
     * A new TestScheduler for each test instance; it moves only on triggerActions or
     * advanceTimeBy.
     */
    private final TestScheduler timers = new TestScheduler();
    private SOSActivity activity;
    private SosBinding binding;

    @Before
    public void setUp() {
        // 倒计时与音量采样走 computation 调度器, 由测试推进
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Values are latitude, longitude, address; later the first is reported as latMobile and
        // the second as lonMobile.
        System.setProperty("amap.location", "31.2304,121.4737,上海市黄浦区人民大道200号");
        AppSession.setUserInfo(ServiceFactory.createAppApi().getUserInfo("1001").blockingFirst().getBody().getUser());
    }

    @After
    public void tearDown() {
        // Reset so later tests get the normal schedulers; the property is cleared for the same
        // reason.
        RxJavaPlugins.reset();
        System.clearProperty("amap.location");
    }

    private void open() {
        activity = Robolectric.buildActivity(SOSActivity.class).setup().get();
        // The data binding is taken from the first child of the content view, the layout root the
        // activity set.
        binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    // 按 SOS 后启动的服务 (Robolectric 只记录 startService, 由测试运行它)
    private SOSService pressSos() {
        binding.btnSos.performClick();
        assertFalse(binding.btnSos.isEnabled());
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(SOSService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startService, so the service is built from that intent and
        // started with flags 0 and start id 1.
        return Robolectric.buildService(SOSService.class, started).create().startCommand(0, 1).get();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void sosRecordsLocatesReportsAndUploadsTheVoice() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        // Server alarms are counted first so the new one is found at that index whatever earlier
        // tests added.
        int alarmsBefore = TestApp.server.sosAlarms().size();
        List<SOSInfo> results = new ArrayList<>();
        // Only SOSInfo events with isSosSendResult other than -1 are kept.
        Disposable bus = RxBus.getInstance().toObservable(SOSInfo.class).filter(i -> i.isSosSendResult != -1).subscribe(results::add);
        SOSService service = pressSos();
        Object presenter = field(service, "presenter");

        // 倒计时从 59 起, 波形 35 根
        timers.triggerActions();
        ShadowLooper.idleMainLooper();
        assertEquals("00:00:59", binding.tvTime.getText().toString());
        assertEquals(35, ((float[]) field(binding.barWavesView, "waveHeight")).length);

        // 定位结果随用户、默认车辆与 IMEI 上报, 服务器给出求救记录 ID
        TestApp.await(() -> TestApp.server.sosAlarms().size() == alarmsBefore + 1);
        Map<String, String> alarm = TestApp.server.sosAlarms().get(alarmsBefore);
        // The six reported fields are joined in a fixed order and compared as one string.
        assertEquals("1001 2001 861234567890001 121.4737 31.2304 上海市黄浦区人民大道200号",
                String.join(" ", alarm.get("userID"), alarm.get("carID"), alarm.get("IMEI"),
                        alarm.get("lonMobile"), alarm.get("latMobile"), alarm.get("addressMobile")));
        // Reflection errors are rethrown as AssertionError so the wait fails rather than
        // swallowing them.
        TestApp.await(() -> {
            try {
                return String.valueOf(field(presenter, "sosId")).equals(alarm.get("ID"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // 59 more virtual seconds take the countdown from 59 to zero.
        timers.advanceTimeBy(59, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals("00:00:00", binding.tvTime.getText().toString());

        // 60 秒到: 麦克风写下的文件, 录音机报告达到最长时长
        MediaRecorder recorder = (MediaRecorder) field(presenter, "recorder");
        String path = shadowOf(recorder).getOutputPath();
        byte[] voice = "m4a-voice".getBytes(StandardCharsets.UTF_8);
        // Robolectric records no audio, so the test writes the bytes to the recorder's output path
        // and fires the max-duration info itself.
        Files.write(Paths.get(path), voice);
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);

        TestApp.await(() -> !results.isEmpty());
        bus.dispose();
        assertEquals(1, results.get(0).isSosSendResult);
        assertEquals("求救信息已发出!", ShadowToast.getTextOfLatestToast());
        // The bytes the server stored under the alarm's voicePath must equal the written ones.
        assertArrayEquals(voice, TestApp.server.uploads().get(TestApp.server.sosAlarms().get(alarmsBefore).get("voicePath")));
        // The local recording is deleted, the service stops itself, and the time text and button
        // are back to their idle state.
        assertFalse(new File(path).exists());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(activity.getString(R.string.sos_time), binding.tvTime.getText().toString());
        assertTrue(binding.btnSos.isEnabled());
    }

    @Test
    public void refusedLocationReportEndsTheSosAsNotSent() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        // 服务器上没有该账号: 位置上报被拒
        LoginBean.BodyBean.UserBean user = RequestSigner.getUserInfo();
        // The user changes after the screen opens but before SOS is pressed, so the report uses id
        // 1999.
        user.setUSERID(1999);
        AppSession.setUserInfo(user);
        List<SOSInfo> results = new ArrayList<>();
        Disposable bus = RxBus.getInstance().toObservable(SOSInfo.class).filter(i -> i.isSosSendResult != -1).subscribe(results::add);
        SOSService service = pressSos();
        TestApp.await(() -> !results.isEmpty());
        bus.dispose();
        // Result 0 with the failure toast ends the SOS, and the service stops itself.
        assertEquals(0, results.get(0).isSosSendResult);
        assertEquals("求救信息发送失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void withoutMicrophoneTheRationaleThenTheSettingsDialogShow() {
        // With the permission denied, opening the screen shows the rationale dialog (the app needs
        // the microphone to record the SOS).
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        assertEquals("应用需要麦克风权限录取求救信息", latestDialogMessage());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // Only the microphone permission is requested.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked);

        // 用户拒绝且不再询问: 去设置的对话框
        activity.onRequestPermissionsResult(SOSActivity.REQUEST_RECORD_AUDIO, asked, new int[]{-1});
        assertEquals("无麦克风权限功能将无法使用。", latestDialogMessage());
    }

    @Test
    public void withoutALocationFixTheCodesMessageShows() {
        // Without the property there is no fix, so pressing SOS must end with the location_err
        // toast.
        System.clearProperty("amap.location");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        open();
        pressSos();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.location_err), ShadowToast.getTextOfLatestToast());
    }
}
