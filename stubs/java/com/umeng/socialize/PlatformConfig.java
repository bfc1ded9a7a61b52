// 替身: 本机无法获得友盟分享 (com.umeng.socialize); 本机的分享服务, 不联网, 只含应用调用的成员
package com.umeng.socialize;

public class PlatformConfig {
    // 各平台的应用 id 与 FileProvider, 本机分享不需要凭据, 只记录
    static String weixinAppId;
    static String weixinFileProvider;
    static String qqAppId;
    static String qqFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        // The secret is not kept; only the app id is recorded.
        weixinAppId = appId;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }

    public static void setQQZone(String appId, String appKey) {
        qqAppId = appId;
    }

    public static void setQQFileProvider(String authority) {
        qqFileProvider = authority;
    }
}
