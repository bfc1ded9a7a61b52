// 替身: 本机无法获得友盟分享 (com.umeng.socialize); 本机的分享服务, 不联网, 只含应用调用的成员
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

public class ShareAction {
    private final Activity activity;
    private final List<SnsPlatform> board = new ArrayList<>();
    private ShareBoardlistener boardListener;
    private AlertDialog boardDialog;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... medias) {
        for (SHARE_MEDIA media : medias) {
            board.add(new SnsPlatform(media.showWord, media.name(), media));
        }
        return this;
    }

    public ShareAction addButton(String showWord, String keyword, String icon, String grayIcon) {
        // The icon arguments are ignored, and the board lists names only, unlike the library's
        // icon grid.
        board.add(new SnsPlatform(showWord, keyword, null));
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    /** 弹出分享面板, 列出给定的平台与按钮, 点选后交给面板监听 */
    public void open() {
        String[] words = new String[board.size()];
        for (int i = 0; i < words.length; i++) {
            words[i] = board.get(i).mShowWord;
        }
        boardDialog = new AlertDialog.Builder(activity)
                .setItems(words, (dialog, which) -> {
                    SnsPlatform item = board.get(which);
                    if (boardListener != null) {
                        boardListener.onclick(item, item.mPlatform);
                    }
                })
                .show();
    }

    public void close() {
        if (boardDialog != null) {
            boardDialog.dismiss();
        }
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** 把网页 (标题、描述、链接) 以文本交给该平台的客户端; 未安装时回调失败 */
    public void share() {
        callback.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.packageName)
                .putExtra(Intent.EXTRA_SUBJECT, web.title)
                .putExtra(Intent.EXTRA_TEXT, web.title + "\n" + web.description + "\n" + web.url);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            callback.onError(platform, new IllegalStateException("未安装" + platform.showWord));
            return;
        }
        activity.startActivity(intent);
        // onResult fires as soon as the client opens, before the user sends or cancels, so
        // onCancel is never called; the library reports only after the share finishes.
        callback.onResult(platform);
    }
}
