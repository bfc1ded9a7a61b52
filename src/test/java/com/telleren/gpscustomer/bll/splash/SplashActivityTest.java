/*
 * Drives SplashActivity under Robolectric through its first-start and later-start paths and checks
 * which activity it opens next. First-start tests wait for the ProtocolDialog fragment and click
 * its protocol link or its buttons. The consent path goes on through the permission rationale into
 * GuideActivity and then LoginActivity. Other first-start tests cut the protocol service off or
 * refuse consent. Later-start tests call laterStart first, often log in and store an ad in
 * AppSession, and then launch the splash. Launched intents are read through nextStarted.
 */
package com.telleren.gpscustomer.bll.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.telleren.appbase.net.RetrofitFactory;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.guide.GuideActivity;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.model.ADList;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 启动: 首次启动的协议弹框、权限与引导; 以后的启动: 广告、主页或登录
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Removes and returns the next launch recorded by the shadow application, so calls in a row
     * walk through separate launches and return null once none are left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }


    // 已同意协议、非首次进入、已授权
    private static void laterStart() {
        // These three settings match what a completed first start leaves behind, so the splash
        // skips the protocol dialog, the permission rationale and the guide.
        Hawk.put(SplashActivity.KEY_PROTOCOL_FLAG, true);
        Hawk.put(SplashActivity.KEY_FIRST_ENTRY, false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS);
    }

    private static ProtocolDialog protocolDialog(SplashActivity activity) {
        // The dialog may not be attached yet when setupActivity returns, so this polls the
        // fragment list until a ProtocolDialog is there before the lookup below calls get() on it.
        TestApp.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProtocolDialog));
        return (ProtocolDialog) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ProtocolDialog).findFirst().get();
    }

    @Test
    public void firstStartAsksConsentAndPermissionsThenShowsGuideAndLogin() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View dialog = protocolDialog(splash).getView();
        TextView text = dialog.findViewById(R.id.tv_protocol1);
        assertTrue(text.getText().toString().contains("用户服务协议隐私政策"));

        // 点协议名打开其文件
        Spanned spanned = (Spanned) text.getText();
        // Clicking the first ClickableSpan in the protocol text should open the user agreement
        // rather than accept anything.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        // The page opens only after the file address comes back, so the test waits for a launch to
        // be recorded instead of reading it at once.
        TestApp.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(LinkWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户服务协议", web.getStringExtra(LinkWebActivity.EXTRA_TITLE));
        // The file address is carried as the src query parameter of the extra URL, and must point
        // at the stub server with version and language query values.
        assertEquals(TestApp.server.url() + "/files/protocol/user-2.0.txt?v=2.0&lang=zh", Uri.parse(web.getStringExtra(LinkWebActivity.EXTRA_URL)).getQueryParameter("src"));

        // 同意: 记下同意, 再说明并申请权限
        dialog.findViewById(R.id.btn_yes).performClick();
        // Consent is stored as soon as the yes button is pressed, before any permission has been
        // granted.
        assertTrue(Hawk.get(SplashActivity.KEY_PROTOCOL_FLAG, false));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets work posted by the rationale's positive button, including
        // the permission request, finish before the request is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // All of SplashActivity.PERMISSIONS must be asked for in one request.
        assertEquals(SplashActivity.PERMISSIONS.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SplashActivity.PERMISSIONS);
        // Robolectric does not deliver the permission result by itself, so the test calls the
        // callback directly; a fresh int array is all zeros, which equals PERMISSION_GRANTED for
        // every entry.
        splash.onRequestPermissionsResult(101, SplashActivity.PERMISSIONS, new int[SplashActivity.PERMISSIONS.length]);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());

        // 引导页四张图, 最后一张的按钮打开登录
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide_activity);
        assertEquals(4, pager.getAdapter().getCount());
        View start = guide.findViewById(R.id.ll_guide_item);
        // The start button stays hidden until the last page; with four pages the last index is 3.
        assertEquals(View.GONE, start.getVisibility());
        pager.setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Reading with a default of true means the test fails both if the flag is still true and
        // if it was never written.
        assertFalse(Hawk.get(SplashActivity.KEY_FIRST_ENTRY, true));
    }

    @Test
    public void closingTheDialogBeforeTheFileAddressArrivesOpensNothing() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        View dialog = protocolDialog(splash).getView();
        TextView text = dialog.findViewById(R.id.tv_protocol1);
        Spanned spanned = (Spanned) text.getText();
        // 替身服务器应答时持有自身的锁: 持锁时点协议名再关闭对话框, 文件地址的应答在对话框关闭之后到达
        synchronized (TestApp.server) {
            // Inside the lock the link click starts the address request and the yes button closes
            // the dialog, so the reply cannot be handled while the dialog is still open.
            spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
            dialog.findViewById(R.id.btn_yes).performClick();
            ShadowLooper.idleMainLooper();
        }
        // After the lock is released, the test polls every 20 ms until the protocol client's
        // dispatcher reports no running calls, so the late reply has been handled.
        OkHttpClient client = (OkHttpClient) RetrofitFactory.getProtocolRetrofit().callFactory();
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        TestApp.await(() -> true);
        // A reply that arrives after the dialog has closed must not open the agreement page.
        assertNull(nextStarted());
    }

    @Test
    public void firstStartWithoutNetworkEnds() throws Exception {
        // 协议接口连不上
        Class<?> holder = Class.forName(RetrofitFactory.class.getName() + "$ClientHolder");
        // The protocol Retrofit lives in a private static field of the nested ClientHolder, so it
        // is swapped by reflection for a copy aimed at port 1 on loopback, which no server listens
        // on.
        Retrofit protocols = ReflectionHelpers.getStaticField(holder, "serverRetrofit");
        ReflectionHelpers.setStaticField(holder, "serverRetrofit", protocols.newBuilder().baseUrl("http://127.0.0.1:1/").build());
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // With the protocol service unreachable, the splash is expected to show the no-network
            // toast and finish itself.
            TestApp.await(splash::isFinishing);
            assertEquals("没有网络", ShadowToast.getTextOfLatestToast());
        } finally {
            // The finally block puts the real Retrofit back even when an assertion fails, so later
            // tests still reach the stub server.
            ReflectionHelpers.setStaticField(holder, "serverRetrofit", protocols);
        }
    }

    @Test
    public void refusingTheProtocolsEndsTheApp() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        protocolDialog(splash).getView().findViewById(R.id.btn_no).performClick();
        // Refusing is recorded by ShadowProcess as a kill of the current process, and consent
        // stays unset.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(Hawk.get(SplashActivity.KEY_PROTOCOL_FLAG, false));
    }

    @Test
    public void laterStartShowsTheCurrentAdWithCountdownThenMain() {
        laterStart();
        TestApp.logIn();
        // The ad is fetched through the app API and stored in AppSession before launch, so the
        // splash finds it when it starts.
        AppSession.setAdList(ServiceFactory.createAppApi().getADList("1").blockingFirst().getBody());
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Button skip = splash.findViewById(R.id.btn_splash);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // Nothing opens while the countdown is running.
        assertNull(nextStarted());
        // Moving the main looper clock forward three seconds ends the countdown, and MainActivity
        // opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingTheAdOpensItOverMain() {
        laterStart();
        TestApp.logIn();
        ADList.BodyBean ad = ServiceFactory.createAppApi().getADList("1").blockingFirst().getBody();
        AppSession.setAdList(ad);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        splash.findViewById(R.id.iv_splash).performClick();
        // 广告页在上, 主页在其下
        Intent web = nextStarted();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(LinkWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ad.getLink(), web.getStringExtra(LinkWebActivity.EXTRA_URL));
        // The title comes from the stub server's ad data.
        assertEquals("冬季保养特惠", web.getStringExtra(LinkWebActivity.EXTRA_TITLE));
    }

    @Test
    public void expiredAdIsClearedAndNotShown() {
        laterStart();
        TestApp.logIn();
        ADList.BodyBean ad = ServiceFactory.createAppApi().getADList("1").blockingFirst().getBody();
        // An end time in the past makes the ad expired. The splash should drop it from AppSession,
        // keep the skip button hidden and go straight to MainActivity.
        ad.setEndTime("2020-01-01T00:00:00");
        AppSession.setAdList(ad);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(View.GONE, splash.findViewById(R.id.btn_splash).getVisibility());
        assertNull(AppSession.getAdList());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void laterStartLoggedOutOpensLogin() {
        laterStart();
        // Without TestApp.logIn there is no user session, so a later start opens the login page.
        Robolectric.setupActivity(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
