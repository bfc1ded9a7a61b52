/*
 * Test Application that starts one stub server on a free port before App.onCreate, so the app's
 * API URL properties already point at it. It keeps the server in the static server field for tests
 * to inspect. await drives the Robolectric main looper until a condition holds. logIn and
 * openMainTab use the app's own API client against that server to reach a logged-in main screen.
 */
package com.telleren.gpscustomer;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.telleren.appbase.app.App;
import com.telleren.appbase.dialog.LoadingDialogFragment;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.util.SignUtils;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 测试用 Application (见 robolectric.properties): 先在空闲端口启动替身服务器,
 * 让应用的两个接口地址指向它, 再照常启动 App
 */
public class TestApp extends App {
    public static StubServer server;

    @Override
    public void onCreate() {
        // The static guard reuses the first server for each later Application instance in the same
        // JVM.
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("gps.api.url", server.url());
            System.setProperty("base.url", server.url());
        }
        super.onCreate();
    }

    /**
     * 等待异步结果: 反复执行主线程的消息, 直到条件成立, 最多 10 秒
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs messages posted by the step that made the condition true. await(() ->
        // true) relies on just this to flush the looper once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * 用种子账号经应用的登录接口登录, 存入会话
     */
    public static LoginBean.BodyBean.UserBean logIn() {
        LoginBean.BodyBean.UserBean user = ServiceFactory.createAppApi()
                .login("2", "1", "demo", SignUtils.md5Hex("123456"), null, null, "test").blockingFirst().getBody().getUser();
        AppSession.setUserInfo(user);
        return user;
    }

    /**
     * 车辆 2001 设为默认 (别的测试会换默认车) 并登录, 打开主页, 切到给定的标签, 返回该标签的 Fragment
     */
    public static <T extends Fragment> T openMainTab(int tabId, Class<T> type) {
        ServiceFactory.createAppApi().setDefaultCar("1001", "2001").blockingFirst();
        logIn();
        // 加载框是静态单例, 不带着前一个测试的宿主
        ReflectionHelpers.setStaticField(LoadingDialogFragment.class, "instance", null);
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        await(() -> true);
        host.findViewById(tabId).performClick();
        await(() -> true);
        // get() throws if no attached fragment of the requested type exists after the click.
        return type.cast(host.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }
}
