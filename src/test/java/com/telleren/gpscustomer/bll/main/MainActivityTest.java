/*
 * Drives MainActivity under Robolectric against the app's server endpoints, with a user logged in
 * through TestApp.logIn at the start of each test. openMain clears the cached ad, starts the
 * activity and waits for the startup requests to come back, so assertions see settled state. shows
 * treats a fragment as on screen only when it is attached and visible. Session values kept in
 * AppSession and Hawk persist between successive openMain calls in one test, and the once-per-day
 * update check and the seven-day re-consent cases depend on that.
 */
package com.telleren.gpscustomer.bll.main;

import android.support.v4.app.Fragment;
import android.widget.RadioGroup;

import com.orhanobut.hawk.Hawk;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.data.DataFragment;
import com.telleren.gpscustomer.bll.mine.MineFragment;
import com.telleren.gpscustomer.bll.route.RouteFragment;
import com.telleren.gpscustomer.bll.splash.ProtocolDialog;
import com.telleren.gpscustomer.tracking.HomeFragment;
import com.telleren.gpscustomer.update.UpdateDialogFragment;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 主页: 四个标签、版本检查、协议重新确认、用户信息刷新、预取广告、按两次返回退出
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {


    /**
     * Tab fragments that are attached but hidden return false here, because isVisible is false for
     * a hidden fragment.
     */
    private static boolean shows(MainActivity activity, Class<?> type) {
        return activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.isVisible());
    }

    // 经应用的协议接口记下该账号同意了现行的两份协议
    private static void consent(String accountId) throws Exception {
        // The body is nested as {"req": {"accountId", "protocolIds"}}, and the call is executed in
        // place, so the consent is already on the server before the test opens the activity.
        Map<String, Object> req = new HashMap<>();
        req.put("accountId", accountId);
        req.put("protocolIds", Arrays.asList("1", "2"));
        Map<String, Object> map = new HashMap<>();
        map.put("req", req);
        ServiceFactory.createProtocolApi().accountAuth(map).execute();
    }

    /**
     * Clearing the ad list first makes a non-null ad the sign that this launch's ad request has
     * finished. The ten 50 ms pauses, each followed by an await whose condition is already true,
     * give the other startup replies about half a second in all to arrive and run their callbacks.
     */
    private static MainActivity openMain() throws InterruptedException {
        AppSession.clearAdList();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // 启动时的请求 (推送登记、版本、协议、用户信息、广告) 都回来
        TestApp.await(() -> AppSession.getAdList() != null);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            TestApp.await(() -> true);
        }
        return activity;
    }

    @Test
    public void tabsSwitchBetweenHomeRouteDataAndMine() throws Exception {
        TestApp.logIn();
        MainActivity activity = openMain();
        assertTrue(shows(activity, HomeFragment.class));
        RadioGroup tabs = activity.findViewById(R.id.rg_navigation);
        Class<?>[] screens = {HomeFragment.class, RouteFragment.class, DataFragment.class, MineFragment.class};
        int[] ids = {R.id.rab0, R.id.rab1, R.id.rab2, R.id.rab3};
        // Tabs are visited as Route, Data, Mine and then Home again. After each click exactly the
        // clicked tab's fragment must be visible and the other three hidden. Ending on index 0 is
        // why the final check expects rab0 to be checked.
        for (int index : new int[]{1, 2, 3, 0}) {
            activity.findViewById(ids[index]).performClick();
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < screens.length; i++) {
                assertEquals(screens[i].getSimpleName(), i == index, shows(activity, screens[i]));
            }
        }
        assertEquals(R.id.rab0, tabs.getCheckedRadioButtonId());
    }

    @Test
    public void recreatedActivityKeepsOneScreenPerTab() throws Exception {
        TestApp.logIn();
        openMain();
        // The first openMain only settles the session. This second activity is built through a
        // controller so that it can be recreated.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int tab : new int[]{R.id.rab1, R.id.rab2}) {
            controller.get().findViewById(tab).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Route and Data were opened before recreation, so their fragments are restored with it.
        // Requiring a count of exactly 1 per type checks that restoring does not leave a second
        // copy next to a freshly added one, and only Mine may be visible after rab3.
        MainActivity activity = controller.recreate().get();
        activity.findViewById(R.id.rab3).performClick();
        ShadowLooper.idleMainLooper();
        for (Class<?> screen : new Class<?>[]{HomeFragment.class, RouteFragment.class, DataFragment.class, MineFragment.class}) {
            assertEquals(screen.getSimpleName(), 1, activity.getSupportFragmentManager().getFragments().stream().filter(screen::isInstance).count());
            assertEquals(screen.getSimpleName(), screen == MineFragment.class, shows(activity, screen));
        }
    }

    @Test
    public void newerServerVersionShowsTheUpdateDialogOncePerDay() throws Exception {
        TestApp.logIn();
        MainActivity activity = openMain();
        // The dialog appears only after the version request returns, so the test polls for it
        // instead of checking once.
        TestApp.await(() -> shows(activity, UpdateDialogFragment.class));
        // 同一天再次打开不再提示 (非强制更新)
        MainActivity again = openMain();
        assertFalse(shows(again, UpdateDialogFragment.class));
    }

    @Test
    public void protocolReconsentIsAskedAndSaved() throws Exception {
        TestApp.logIn();
        MainActivity activity = openMain();
        // 从未确认过 (或已超过七天) 时弹出协议
        TestApp.await(() -> shows(activity, ProtocolDialog.class));
        // The dialog's yes button is pressed on the fragment's own view. The test then waits until
        // AppSession no longer reports the protocol as expired, and checks both the server record
        // for account 1001 and the local Hawk flag.
        Fragment dialog = activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProtocolDialog).findFirst().get();
        dialog.getView().findViewById(R.id.btn_yes).performClick();
        TestApp.await(() -> !AppSession.isProtocolExpired());
        assertTrue(TestApp.server.consents().get("1001").containsAll(Arrays.asList("1", "2")));
        assertTrue(Hawk.get("app_protocol_flag", false));
    }

    @Test
    public void reconsentDependsOnServerConsentAndSevenDays() throws Exception {
        LoginBean.BodyBean.UserBean user = TestApp.logIn();
        // Case one: the server holds consent for 1001 and the last check is marked through
        // setLastCheckProtocol(true), so no dialog appears.
        consent("1001");
        AppSession.setLastCheckProtocol(true);
        assertFalse(shows(openMain(), ProtocolDialog.class));

        // Case two: backdating last_check_protocol by 8 × 24 × 3,600,000 ms = 691,200,000 ms puts
        // it past seven days. The dialog therefore returns even though the server still holds the
        // consent.
        Hawk.put("last_check_protocol", new Date(System.currentTimeMillis() - 8 * 24 * 3600000L));
        MainActivity old = openMain();
        TestApp.await(() -> shows(old, ProtocolDialog.class));

        // 服务器上没有同意记录的账号, 即使刚确认过
        user.setUSERID(1999);
        // Saving the changed id makes the next launch look up account 1999, so a recent local
        // confirmation alone does not prevent the dialog.
        AppSession.setUserInfo(user);
        AppSession.setLastCheckProtocol(true);
        MainActivity missing = openMain();
        TestApp.await(() -> shows(missing, ProtocolDialog.class));
    }

    @Test
    public void userInfoIsRefreshedKeepingTheToken() throws Exception {
        LoginBean.BodyBean.UserBean user = TestApp.logIn();
        // The session starts with an old name and a known token. After launch the name must match
        // the server's while the token stays the locally set one, so the refresh must keep TOKEN.
        user.setUSERNAME("旧名字");
        user.setTOKEN("tok-kept");
        AppSession.setUserInfo(user);
        openMain();
        TestApp.await(() -> "张三".equals(RequestSigner.getUserInfo().getUSERNAME()));
        assertEquals("tok-kept", RequestSigner.getUserInfo().getTOKEN());
    }

    @Test
    public void nextAdIsFetchedAndKept() throws Exception {
        TestApp.logIn();
        openMain();
        // openMain already waited for a non-null ad, so its name and end time can be read
        // directly.
        assertEquals("冬季保养特惠", AppSession.getAdList().getADName());
        assertEquals("2027-12-31T23:59:59", AppSession.getAdList().getEndTime());
    }

    @Test
    public void backTwiceExits() throws Exception {
        TestApp.logIn();
        MainActivity activity = openMain();
        // The first back press only shows the toast and keeps the activity. The second press,
        // straight after it, finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
