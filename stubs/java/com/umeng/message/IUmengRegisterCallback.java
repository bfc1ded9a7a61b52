// 替身: 友盟推送 6.0.1 本机能取得, 但缺少 utdid/accs 依赖, 带 Android 原生库, 且会连远程服务器; 本机的推送服务, 只含应用调用的成员
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
