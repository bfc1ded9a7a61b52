// 替身: 友盟 common 9.5.6 本机能取得, 但其字节码缺少栈映射帧 (Java 17 校验失败), 且会连友盟的远程服务器; 只含应用调用的成员
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    // 记录初始化参数与隐私政策授权结果, 不上报
    static String appKey;
    static String channel;
    static boolean policyGranted;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Ignores deviceType and pushSecret, which the real init applies.
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
