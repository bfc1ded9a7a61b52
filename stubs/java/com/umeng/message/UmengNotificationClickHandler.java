// 替身: 友盟推送 6.0.1 本机能取得, 但缺少 utdid/accs 依赖, 带 Android 原生库, 且会连远程服务器; 本机的推送服务, 只含应用调用的成员
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    /** 点击自定义动作的通知时调用, 由应用覆写 */
    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
