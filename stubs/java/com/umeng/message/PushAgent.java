// 替身: 友盟推送 6.0.1 本机能取得, 但缺少 utdid/accs 依赖, 带 Android 原生库, 且会连远程服务器; 本机的推送服务, 只含应用调用的成员
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final SharedPreferences prefs;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("umeng_push_stub", Context.MODE_PRIVATE);
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** 注册: 本机生成并保存设备 token */
    public void register(IUmengRegisterCallback callback) {
        // The callback runs synchronously on the caller's thread and never reaches onFailure; the
        // real agent gets its token from the push server and reports it later, off the calling
        // thread.
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void enable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", true).apply();
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        prefs.edit().putBoolean("enabled", false).apply();
        callback.onSuccess();
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        prefs.edit().putString("alias_" + type, alias).apply();
        callback.onMessage(true, alias);
    }

    public void onAppStart() {
        prefs.edit().putLong("app_start", System.currentTimeMillis()).apply();
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }
}
