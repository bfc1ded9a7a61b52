package com.telleren.gpscustomer.share;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.util.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Listener for share results: each outcome shows a short toast, except start, which is only logged
 * through Logger.
 */
public class ShareCallback implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Logger.d("开始分享给" + share_media);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        ToastUtils.showShort("分享失败啦");
        // The throwable may be null, so its message is logged only when one is given.
        if (throwable != null) {
            Logger.e(throwable.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ToastUtils.showShort("分享取消了");
    }
}
