package com.telleren.gpscustomer;

import android.os.Looper;

import com.telleren.appbase.app.App;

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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
