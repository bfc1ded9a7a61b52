/*
 * Exercises HomeFragment inside MainActivity: the car card and its marker, polling while tracking,
 * find-car navigation, the own-location toggle and card slide, the SOS icon and daily sign-in.
 * setUp makes every computation-scheduler task run on one TestScheduler, so polling and click
 * debounce move only when a test advances it. setUp also grants location permissions and sets the
 * amap.location property, whose coordinates later appear as the own-location camera target;
 * tearDown undoes both. open stores the user, builds MainActivity, picks up HomeFragment and its
 * binding, and waits for the card. Map state is read through private AMap and Marker fields. The
 * stub server's car position JSON is edited in place and restored in finally.
 */
package com.telleren.gpscustomer.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.google.gson.JsonObject;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.appbase.util.RxBus;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.bll.signin.MapPoiActivity;
import com.telleren.gpscustomer.bll.signin.SignInDialogFragment;
import com.telleren.gpscustomer.databinding.DialogSigninBinding;
import com.telleren.gpscustomer.model.SignInInfoListBean;
import com.telleren.gpscustomer.databinding.FragmentHomeBinding;
import com.telleren.gpscustomer.bll.sos.SOSActivity;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.widget.BottomPopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.Seed;
import server.StubServer;

/**
 * 首页: 车辆卡片与标记、跟踪、寻车导航、自身定位与卡片收起、SOS 入口与每日签到 (MainActivity 的首页标签)
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * One scheduler instance for the whole test, so advancing it moves every poll and debounce
     * timer together.
     */
    private final TestScheduler timers = new TestScheduler();
    private LoginBean.BodyBean.UserBean user;
    private MainActivity host;
    private HomeFragment fragment;
    private FragmentHomeBinding binding;

    @Before
    public void setUp() {
        // 15 秒轮询与按钮防抖走 computation 调度器, 由测试推进
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        // Coarse and fine location are granted here; the sign-in test later denies fine location
        // only.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("amap.location", "31.2304,121.4737,上海市黄浦区人民大道200号");
        // The user is fetched once per test, and tests may change it, as with the SOS flag, before
        // calling open.
        user = ServiceFactory.createAppApi().getUserInfo("1001").blockingFirst().getBody().getUser();
    }

    @After
    public void tearDown() {
        // Resetting the plugins restores the default schedulers so the next test does not inherit
        // the TestScheduler.
        RxJavaPlugins.reset();
        System.clearProperty("amap.location");
    }

    private void open() {
        AppSession.setUserInfo(user);
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the fragment transactions posted during setup complete before the fragment
        // list is searched.
        ShadowLooper.idleMainLooper();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // Each open builds a new MainActivity and reassigns fragment and binding, so later
            // assertions target the newest screen.
            if (f instanceof HomeFragment) fragment = (HomeFragment) f;
        }
        binding = DataBindingUtil.getBinding(fragment.getView());
        // The card becomes visible once the first car data has been shown.
        TestApp.await(() -> binding.cardView.getVisibility() == View.VISIBLE);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private AMap map() {
        return binding.mapView.getMap();
    }

    private static LatLng converted(double lat, double lng) {
        // Expected positions go through the same GPS-to-map coordinate conversion as displayed
        // ones, so the two can be compared with equals.
        return new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS).coord(new LatLng(lat, lng)).convert();
    }

    // 地图上唯一的车辆标记的位置 (替身地图不绘制, 从其标记表读取)
    private LatLng markerPosition() throws Exception {
        // The map shown is not drawn, so its private markers list is read by reflection and must
        // hold exactly one marker.
        Field markers = AMap.class.getDeclaredField("markers");
        markers.setAccessible(true);
        List<?> list = (List<?>) markers.get(map());
        assertEquals(1, list.size());
        Field position = Marker.class.getDeclaredField("position");
        position.setAccessible(true);
        return (LatLng) position.get(list.get(0));
    }

    // 替身服务器里车辆 2001 (默认车辆) 的最新位置: 设备上报由测试改写
    private static JsonObject devicePosition() throws Exception {
        // The returned JsonObject is the stub server's own object, not a copy, so edits to it
        // change what the server reports on the next request.
        Field seed = StubServer.class.getDeclaredField("seed");
        seed.setAccessible(true);
        for (Seed.Car car : ((Seed) seed.get(TestApp.server)).cars) {
            if (car.carID == 2001) return car.position;
        }
        // Fails the test when car 2001 is missing from the seed.
        throw new AssertionError();
    }

    private void clickLabel() {
        // Moving the test clock two seconds first lets this click through the label's debounce
        // after an earlier click.
        timers.advanceTimeBy(2, TimeUnit.SECONDS);
        binding.locationLabel.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void installMap(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering a bare PackageInfo is enough for package-manager lookups to see that map app
        // as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void cardShowsDefaultCarAndMarkerStandsAtItsPosition() throws Exception {
        open();
        assertEquals("沪A12345", text(binding.licensePlateText));
        assertEquals("停止", text(binding.runText));
        assertEquals("熄火", text(binding.flameoutText));
        assertEquals("有电", text(binding.electricText));
        assertEquals("上海市浦东新区张杨路500号", text(binding.locationText));
        assertTrue(text(binding.cacheTimeText).contains("2026-11-05"));
        assertEquals("寻车", text(binding.locationLabel));
        // Seed coordinates after conversion: both the marker and the camera target should sit
        // there.
        LatLng expected = converted(31.233, 121.53);
        assertEquals(expected, markerPosition());
        assertEquals(expected, map().getCameraPosition().target);
        // Showing the car also stores its location in AppSession.
        assertEquals("上海市浦东新区张杨路500号", AppSession.getLastLocation().getLOCATION());
    }

    @Test
    public void trackingWithAccOnPollsEvery15SecondsUntilStopped() throws Exception {
        JsonObject position = devicePosition();
        // A deep copy keeps the original values. The finally block writes each saved key back,
        // which also restores a key that a test removed.
        JsonObject saved = position.deepCopy();
        try {
            // Setting ACCSTATUS to "1" makes the car show as moving and turns the label into the
            // track action.
            position.addProperty("ACCSTATUS", "1");
            open();
            assertEquals("行驶中", text(binding.runText));
            assertEquals("跟踪", text(binding.locationLabel));
            // 开始跟踪立即请求一次, 之后每 15 秒一次; 车在两次之间开到新位置, 标记随之移动
            position.addProperty("CACHELAT", 31.24);
            position.addProperty("CACHELON", 121.50);
            clickLabel();
            // triggerActions runs tasks already due without moving the clock, such as the request
            // made when tracking starts.
            timers.triggerActions();
            assertEquals("停止", text(binding.locationLabel));
            assertEquals("开启跟踪后每15秒刷新车辆位置", ShadowToast.getTextOfLatestToast());
            LatLng first = converted(31.24, 121.50);
            TestApp.await(() -> first.equals(map().getCameraPosition().target));

            position.addProperty("CACHELAT", 31.245);
            // Advancing exactly 15 seconds allows one further poll, which picks up the new
            // latitude.
            timers.advanceTimeBy(15, TimeUnit.SECONDS);
            LatLng moved = converted(31.245, 121.50);
            TestApp.await(() -> moved.equals(map().getCameraPosition().target));
            assertEquals(moved, markerPosition());

            // "停止" 之后不再轮询
            clickLabel();
            assertEquals("跟踪", text(binding.locationLabel));
            position.addProperty("CACHELAT", 31.25);
            // Sixty seconds would cover four polls if tracking were still running; the sleep and
            // idle give any stray reply time to land before checking that the marker did not move.
            timers.advanceTimeBy(60, TimeUnit.SECONDS);
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();
            assertEquals(moved, markerPosition());

            // 跟踪中熄火: 轮询自行停止, 按钮为寻车
            position.addProperty("ACCSTATUS", "0");
            // The label reads track again, so this click restarts tracking. The first poll then
            // sees ACC off, stops polling and switches the label back to find-car.
            clickLabel();
            timers.triggerActions();
            TestApp.await(() -> "停止".equals(text(binding.runText)));
            assertEquals("寻车", text(binding.locationLabel));
        } finally {
            for (String key : saved.keySet()) position.add(key, saved.get(key));
        }
    }

    @Test
    public void positionWithoutAccStatusStillShowsTheCar() throws Exception {
        JsonObject position = devicePosition();
        JsonObject saved = position.deepCopy();
        try {
            // Removing ACCSTATUS altogether must still leave the address and marker shown.
            position.remove("ACCSTATUS");
            open();
            assertEquals("上海市浦东新区张杨路500号", text(binding.locationText));
            assertEquals(converted(31.233, 121.53), markerPosition());
        } finally {
            for (String key : saved.keySet()) position.add(key, saved.get(key));
        }
    }

    @Test
    public void findCarOpensTheOneMapAppOrTheChooser() {
        open();
        // With no map package installed, find-car only shows a toast.
        clickLabel();
        assertEquals("未找到地图应用", ShadowToast.getTextOfLatestToast());

        installMap("com.autonavi.minimap");
        clickLabel();
        String navigation = shadowOf(host).getNextStartedActivity().getData().toString();
        // With one map app installed, navigation opens directly with the seed coordinates in the
        // URI.
        assertTrue(navigation, navigation.startsWith("androidamap://navi") && navigation.contains("&lat=31.233&lon=121.53"));

        installMap("com.baidu.BaiduMap");
        // With two map apps installed, a BottomPopFragment chooser opens in the fragment's child
        // manager instead.
        clickLabel();
        BottomPopFragment chooser = null;
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof BottomPopFragment) chooser = (BottomPopFragment) f;
        }
        RecyclerView list = chooser.getView().findViewById(R.id.rv_bottom_pop);
        ShadowLooper.idleMainLooper();
        // Position 1 is the second map package; clicking it launches an intent bound to that
        // package.
        assertEquals("百度地图", text((TextView) list.findViewHolderForAdapterPosition(1).itemView));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", intent.getPackage());
        assertTrue(intent.getData().toString().contains("latlng:31.233,121.53"));
    }

    @Test
    public void ownLocationOnAndOffAndCardSlidesAwayAndBack() {
        open();
        binding.toggle.performClick();
        ShadowLooper.idleMainLooper();
        // The own-location target equals the property coordinates exactly, with no conversion
        // applied.
        assertEquals(new LatLng(31.2304, 121.4737), map().getCameraPosition().target);
        binding.toggle.performClick();
        LatLng car = converted(31.233, 121.53);
        // Toggling off returns the camera to the converted car position, which may take a moment,
        // hence the wait.
        TestApp.await(() -> car.equals(map().getCameraPosition().target));

        binding.locationToggle.performClick();
        // After 300 ms the slide should be over; the layout is then pushed down by the full card
        // height, within 0.1 px.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(binding.cardView.getHeight() > 0);
        assertEquals(binding.cardView.getHeight(), binding.relativeLayout.getTranslationY(), 0.1f);
        binding.locationToggle.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(0f, binding.relativeLayout.getTranslationY(), 0.1f);
    }

    @Test
    public void sosIconFollowsTheUserFlagAndOpensSos() {
        // Flag "0" hides the SOS icon as INVISIBLE rather than GONE.
        user.setSosFlag("0");
        open();
        assertEquals(View.INVISIBLE, binding.toolbar.sosImage.getVisibility());
        // 设置页打开 SOS 后发 "refresh_sos"
        user.setSosFlag("1");
        AppSession.setUserInfo(user);
        // The user is stored in AppSession before the event is posted, because the refresh reads
        // the flag from the stored user.
        RxBus.getInstance().post(HomeFragment.REFRESH_SOS_ACTION);
        assertEquals(View.VISIBLE, binding.toolbar.sosImage.getVisibility());
        binding.toolbar.sosImage.performClick();
        assertEquals(SOSActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private SignInDialogFragment signInDialog() {
        for (Fragment f : fragment.getChildFragmentManager().getFragments()) {
            if (f instanceof SignInDialogFragment) return (SignInDialogFragment) f;
        }
        return null;
    }

    @Test
    public void dailySignInOpensOnceADayAndSignsInAtANearbyPlace() {
        // 本次运行中只有这个测试签到, 服务器上用户今天尚未签到
        List<String> events = new ArrayList<>();
        // Every String event on the bus is collected, and the subscription is disposed once the
        // sign-in event arrives.
        Disposable bus = RxBus.getInstance().toObservable(String.class).subscribe(events::add);
        // 没有定位权限: 先说明理由, 不弹签到
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertTrue(dialogMessages().contains("应用需要定位权限显示您的位置"));
        assertNull(signInDialog());

        // 有权限, 当天第一次进入首页: 300 毫秒后自己弹出, 显示定位到的地址
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A second open builds a new MainActivity, now with permission, so the sign-in dialog
        // opens by itself.
        open();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        DialogSigninBinding dialog = DataBindingUtil.getBinding(signInDialog().getView());
        TestApp.await(() -> "上海市黄浦区人民大道200号".equals(text(dialog.tvLocation)));
        // The day is marked as prompted once the dialog opens, which is what stops a second prompt
        // later that day.
        assertTrue(AppSession.isSignedInToday());

        // 点地址: 附近的地点 (由近到远), 选第一个带回
        dialog.tvLocation.performClick();
        Intent pick = shadowOf(host).getNextStartedActivity();
        MapPoiActivity poi = Robolectric.buildActivity(MapPoiActivity.class, pick).setup().get();
        RecyclerView places = poi.findViewById(R.id.rv);
        // Waits until the adapter holds five places and at least one row has been laid out, so
        // getChildAt(0) exists.
        TestApp.await(() -> places.getAdapter().getItemCount() == 5 && places.getChildCount() > 0);
        assertEquals("人民广场", text(places.getChildAt(0).findViewById(R.id.tv_location)));
        places.getChildAt(0).performClick();
        assertEquals(MapPoiActivity.RESULT_POI_PICKED, shadowOf(poi).getResultCode());
        // The two activities are built separately, so the test hands the picker's result to the
        // host itself, and the dialog picks up the chosen place.
        shadowOf(host).receiveResult(pick, MapPoiActivity.RESULT_POI_PICKED, shadowOf(poi).getResultIntent());
        assertEquals("人民广场", text(dialog.tvLocation));

        dialog.btnSignIn.performClick();
        TestApp.await(() -> events.contains(SignInDialogFragment.EVENT_SIGN_IN_SUCCEED));
        bus.dispose();
        assertTrue(AppSession.isUserSigned());
        assertEquals(View.VISIBLE, dialog.rlSignInSucceed.getVisibility());
        // The month key in yyyyMM form selects the query, and the yyyy-MM-dd day is matched as a
        // prefix of the stored sign date.
        String month = new SimpleDateFormat("yyyyMM", Locale.getDefault()).format(new Date());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The first record of the month is taken as this test's own sign-in.
        SignInInfoListBean.BodyBean signIn = ServiceFactory.createAppApi().getSignInInfoList("1001", month).blockingFirst().getBody().get(0);
        assertTrue(signIn.getSignDate().startsWith(today));
        assertEquals("人民广场", signIn.getSignAddress());

        // 同一天再进首页不再弹出
        open();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNull(signInDialog());
    }

    // 正在显示的提示框的文字 (主页另有协议、升级等对话框)
    private static List<String> dialogMessages() {
        List<String> messages = new ArrayList<>();
        // Keeps only dialogs that are still showing and have a standard message view, so dialogs
        // without a message are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            if (dialog.isShowing() && message != null) messages.add(text(message));
        }
        return messages;
    }

    @Test
    public void withoutALocationFixTheCodesMessageShows() {
        // Without the amap.location property no fix is available, so the dialog shows the
        // location_err text and refuses to sign in.
        System.clearProperty("amap.location");
        open();
        binding.toolbar.signInImage.performClick();
        ShadowLooper.idleMainLooper();
        DialogSigninBinding dialog = DataBindingUtil.getBinding(signInDialog().getView());
        String locationErr = host.getString(R.string.location_err);
        TestApp.await(() -> locationErr.equals(text(dialog.tvLocation)));
        dialog.btnSignIn.performClick();
        assertEquals("请先获取定位信息", ShadowToast.getTextOfLatestToast());

        // 自身定位失败: 提示并给出去设置的对话框
        binding.toggle.performClick();
        // Turning own location on without a fix shows the same error as a toast and opens a dialog
        // pointing to settings.
        ShadowLooper.idleMainLooper();
        assertEquals(locationErr, ShadowToast.getTextOfLatestToast());
        assertTrue(dialogMessages().contains("无定位权限将无法使用定位、签到功能。"));
    }
}
