// 替身: 本机无法获得友盟分享 (com.umeng.socialize); 本机的分享服务, 不联网, 只含应用调用的成员
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    // 本机分享交给系统的发送界面, 结果已在 ShareAction.share 中回调, 这里无须转交
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
