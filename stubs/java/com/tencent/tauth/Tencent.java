// 替身: 本机无法获得 QQ 互联 SDK (com.tencent.tauth); 只含应用调用的成员
package com.tencent.tauth;

public class Tencent {
    // 用户是否已同意隐私政策 (SDK 据此决定能否读取设备信息)
    static boolean permissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }
}
