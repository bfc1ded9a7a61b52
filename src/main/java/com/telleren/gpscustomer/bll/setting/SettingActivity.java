/*
 * Drives the settings screen: each row opens another screen or runs an action, and the SOS switch
 * and the update check talk to the server. onCreate binds the layout, creates a
 * SettingPresenterImpl with this activity as its view, wires the rows in initViews, then prepares
 * the share board. The SOS switch does not keep the user's tap: onCheckedChanged undoes it and
 * asks the presenter to save the new state, and onSosSwitchResult then redraws the switch from the
 * stored session. The share SDK gets activity results forwarded and is released in onDestroy.
 */
package com.telleren.gpscustomer.bll.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;

import com.orhanobut.logger.Logger;

import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.util.image.ImageCache;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.bll.sos.SOSAgreementDialog;
import com.telleren.gpscustomer.bll.updatePassword.VerifyActivity;
import com.telleren.gpscustomer.databinding.SettingBinding;
import com.telleren.gpscustomer.update.UpdateDialogFragment;
import com.telleren.gpscustomer.model.UpdateVersionBean;
import com.telleren.gpscustomer.share.ShareCallback;
import com.telleren.gpscustomer.util.AndroidUtils;
import com.telleren.gpscustomer.util.AppSession;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity
        implements SettingContract.SettingView, CompoundButton.OnCheckedChangeListener {

    private SettingBinding binding;
    private SettingPresenterImpl presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }


    /**
     * 获取版本信息，并检测版本升级
     */
    private void loadVersion() {
        //客户端当前版本号
        final int versionCode = AndroidUtils.getVersionCode(this);
        ServiceFactory.createAppApi().getUpdateVersion("2").enqueue(new ResponseCallback<UpdateVersionBean>() {
            @Override
            public void onRequestSuccess(Call<UpdateVersionBean> call, Response<UpdateVersionBean> response, UpdateVersionBean updateVersionBean) {
                // A null body is treated as no update available and shows the same up-to-date
                // message as the version comparison below.
                UpdateVersionBean.BodyBean bodyBean = updateVersionBean.body;
                if (bodyBean == null) {
                    Logger.d("版本更新接口无更新内容");
                    ToastUtils.showShort("已经是最新版本");
                    return;
                }

                // 本地版本号小于服务器的 Version (按数值比较) 时才显示升级对话框
                if (versionCode < Integer.parseInt(bodyBean.Version)) {
                    // Version must parse as a whole number. For example, a local code of 11
                    // against a server Version of "12" shows the dialog, while "11" or "10" shows
                    // the up-to-date message.
                    UpdateDialogFragment.showUpdateDialog(getSupportFragmentManager(), bodyBean);
                } else {
                    //如果当前版本大于等于接口返回的版本，则提示当前版本是最新版本
                    ToastUtils.showShort("已经是最新版本");
                }
            }

            @Override
            public void onRequestError(Call<UpdateVersionBean> call, Throwable t) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    private ShareCallback shareListener;
    private ShareAction shareAction;

    /**
     * Builds the share board once and keeps it in shareAction, which the share row opens and
     * onConfigurationChanged closes. The board shows three platforms plus a custom copy-link
     * button.
     */
    private void initShare() {
        //友盟分享注册
        shareListener = new ShareCallback();
        shareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ)
                .addButton("复制链接", "复制链接", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    // The custom button is recognised by its display word, which must match the
                    // text given to addButton above; it copies the store link instead of sharing.
                    if (snsPlatform.mShowWord.equals("复制链接")) {
                        AndroidUtils.copyToClipboard(SettingActivity.this,
                                AppConfig.APP_STORE_URL);
                    } else {
                        String url = AppConfig.APP_STORE_URL;
                        UMWeb web = new UMWeb(url);
                        web.setTitle("晨星出游");
                        web.setDescription("欢迎下载体验晨星出游APP");
                        web.setThumb(new UMImage(this, R.drawable.logo_192_bg));

                        // A fresh ShareAction sends the link card to the platform the user picked
                        // and reports through shareListener.
                        new ShareAction(this).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                    }
                });
    }

    private void reinitShare() {
        initShare();
    }


    private void syncSosSwitch() {
        // The switch shows on only when a user is logged in and the stored session has SOS
        // enabled; every other case shows it off.
        if (RequestSigner.isLoggedIn() && AppSession.isSosEnabled()) {
            binding.switchSos.setChecked(true);
        } else {
            binding.switchSos.setChecked(false);
        }
    }

    private void initViews() {
        binding.toolbar.tvTitle.setText("设置");
        binding.toolbar.ivToolbarBack.setOnClickListener(view -> finish());

        binding.rlUpdatePwd.setOnClickListener(view -> VerifyActivity.start(SettingActivity.this));

        binding.rlMessage.setOnClickListener(view -> MessageSettingActivity.start(this));
        // 图片缓存
        binding.tvImageCache.setText(ImageCache.getInstance().getCacheSize());
        binding.rlImageCache.setOnClickListener(view -> {
            new AlertDialog.Builder(this).setMessage("确定要清除缓存吗？")
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        ImageCache.getInstance().clearCache();
                        binding.tvImageCache.setText(ImageCache.getInstance().getCacheSize());
                    })
                    .setNegativeButton("取消", null).show();
        });

        // 退出登录
        binding.btnLogout.setOnClickListener(view -> {
            new AlertDialog.Builder(this).setMessage("确定要退出登录吗？")
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        // The session is cleared and push is disabled before
                        // LoginActivity.launchClearTask is called.
                        AppSession.logout();
                        AppSession.disablePush();
                        LoginActivity.launchClearTask(SettingActivity.this);
                    })
                    .setNegativeButton("取消", null).show();
        });

        // SOS Switch Button
        syncSosSwitch();
        // The listener is attached only after syncSosSwitch sets the initial state, so that first
        // setChecked call does not start the SOS flow.
        binding.switchSos.setOnCheckedChangeListener(this);

        binding.rlShare.setOnClickListener(view -> shareAction.open());

        binding.rlAbout.setOnClickListener(view -> AboutActivity.start(SettingActivity.this));

        binding.rlProtocol.setOnClickListener(view -> ProtocolActivity.start(SettingActivity.this));


        binding.rlUpdate.setOnClickListener(view -> loadVersion());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK can receive results from the platform screens it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // 开关切换前先切换回去
        compoundButton.setChecked(!checked);

        // Because the switch has been reverted, it changes only once the server accepts the new
        // state and onSosSwitchResult resyncs it. Turning SOS on first requires accepting the
        // agreement dialog; declining leaves the switch off and sends nothing.
        if (checked) {
            SOSAgreementDialog.showDialog(getSupportFragmentManager(), agree -> {
                // 同意协议后，再切换成开启状态
                if (agree) {
                    presenter.setSosEnabled(true);
                }
            });
        } else {
            presenter.setSosEnabled(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board when the configuration changes. shareAction must already exist,
        // and onCreate makes sure of that by calling reinitShare.
        shareAction.close();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);

        presenter = new SettingPresenterImpl(this);

        initViews();
        // Runs after initViews; the share row reads shareAction only when tapped, so it is still
        // set before any click.
        reinitShare();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
    }

    @Override
    public void onSosSwitchResult(boolean success) {
        if (success) {
            // The listener is removed while syncSosSwitch sets the switch from the session;
            // otherwise that change would call onCheckedChanged and start another request. On
            // failure nothing changes, because the switch was already reverted.
            binding.switchSos.setOnCheckedChangeListener(null);
            syncSosSwitch();
            binding.switchSos.setOnCheckedChangeListener(this);
        }
    }
}
