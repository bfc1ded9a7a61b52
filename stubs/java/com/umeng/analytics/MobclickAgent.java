// 替身: 友盟 common 9.5.6 本机能取得, 但其字节码缺少栈映射帧 (Java 17 校验失败), 且会连友盟的远程服务器; 只含应用调用的成员
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    // 统计只写入本机日志, 不上报
    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context.getClass().getSimpleName());
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        Log.d(TAG, eventId + " " + map + " " + du);
    }
}
