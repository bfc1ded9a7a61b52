/*
 * Runs the launch sequence. If the agreement has not been accepted, the protocol list is fetched
 * and shown in ProtocolDialog, and accepting it stores the flag, initializes SDKs and moves on to
 * permissions. Once all PERMISSIONS are held, decideNextPage sends a first-time user to the guide
 * page. A logged-in user with a valid cached ad sees the ad image with a countdown; everyone else
 * goes straight to the home or login page. The stopped and timerFinished fields let a countdown
 * that ends in the background finish its navigation in onResume.
 */
package com.telleren.gpscustomer.bll.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.orhanobut.hawk.Hawk;

import com.telleren.appbase.dialog.LoadingDialogFragment;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.image.ImageLoader;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.guide.GuideActivity;
import com.telleren.gpscustomer.bll.login.LoginActivity;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.model.ADList;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.util.AppSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 闪屏页
 */
public class SplashActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks, View.OnClickListener {

    /**
     * Request code passed to EasyPermissions when asking for PERMISSIONS.
     */
    private static final int REQUEST_PERMISSIONS = 101;
    /**
     * Read with a default of true. This class only reads it, so until it is written elsewhere,
     * every launch goes to the guide page.
     */
    public static final String KEY_FIRST_ENTRY = "app_first_entry";
    /**
     * Stored as true only after the user accepts the protocol dialog. While it is false, each
     * launch fetches and shows the protocol first.
     */
    public static final String KEY_PROTOCOL_FLAG = "app_protocol_flag";

    /**
     * All three must be granted before the splash moves on; a partial grant does not proceed.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private ImageView splashImage;
    private Button skipButton;

    /**
     * True between onStop and onStart. The countdown's onFinish checks it so navigation is not
     * started while the activity is not visible.
     */
    private boolean stopped = false;
    /**
     * true: 倒计时已经结束。
     * 若此时应用处于后台，需要在回到前台时，启动主页或登录页
     */
    private boolean timerFinished = false;

    private CountDownTimer countDownTimer;

    /**
     * Time of the last click accepted by isFastClick; starting at 0 lets the first click through.
     */
    private long lastClickTime = 0L;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_splash);

        // 初始化视图
        initViews();

        // Until the agreement is accepted, no permission request or SDK init happens; both follow
        // only from the dialog's Yes.
        boolean flag = Hawk.get(KEY_PROTOCOL_FLAG, false);
        if (!flag) {
            // 显示协议内容
            requestProtocol();
        } else {
            // 请求权限
            checkPermissions();
        }


        // Runs on every creation, whichever branch above was taken.
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from navigating after destruction; the timer only exists when
        // an ad was shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Completes the navigation that onFinish deferred because the countdown ended while the
        // activity was stopped.
        if (timerFinished) {
            goToHomeOrLogin();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * 决定下一页跳转到哪个页面
     * 按照规则：1. 首次进入显示引导页
     * 2. 判断是否需要显示广告页面
     * 3. 判断是否已经登录，若已经登录，跳转主页
     * 4. 如果没有登录，跳转登录页面
     */
    private void decideNextPage() {

        // A first entry goes to the guide page before the login and ad checks.
        boolean isFirstEntry = Hawk.get(KEY_FIRST_ENTRY, true);
        if (isFirstEntry) {
            // 首次进入需要显示引导页
            startActivity(new Intent(this, GuideActivity.class));
            finish();
            return;
        }

        boolean isLogin = RequestSigner.isLoggedIn();
        if (isLogin) {
            // 已经登录
            ADList.BodyBean adBean = AppSession.getAdList();
            // Missing or expired ads are removed from the session so later launches do not reuse
            // them.
            if (adBean == null || isAdExpired(adBean.getEndTime())) {
                // 广告过期或不存在, 清空广告数据
                AppSession.clearAdList();
                adBean = null;
            }

            // An ad is shown only to a logged-in user with a stored, unexpired ad that has an
            // image URL.
            if (adBean != null && !TextUtils.isEmpty(adBean.getBigThumb())) {
                int duration = 3 * 1000;
                // displayTime is whole seconds and must parse as an int; for example, "5" gives
                // 5000 ms, and an empty value keeps 3000 ms.
                if (!TextUtils.isEmpty(adBean.getDisplayTime())) {
                    duration = Integer.parseInt(adBean.getDisplayTime()) * 1000;
                }
                ImageLoader.load(this, adBean.getBigThumb(), splashImage, ImageLoader.TYPE_SPLASH);
                skipButton.setVisibility(View.VISIBLE);
                // The timer runs one second less than the display time, with a one-second tick.
                // For 5000 ms it counts 4000 ms; the first tick sees just under 4000 ms left, so
                // the value passed to the label is 3 + 2 = 5.
                countDownTimer = new CountDownTimer(duration - 1000, 1000) {
                    @SuppressLint("")
                    @Override
                    public void onFinish() {
                        timerFinished = true;
                        skipButton.setText("");
                        // If the activity is stopped, timerFinished lets onResume navigate
                        // instead.
                        if (!stopped) {
                            goToHomeOrLogin();
                        }

                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        skipButton.setText(MessageFormat.format("", millisUntilFinished / 1000 + 2));
                    }
                };
                countDownTimer.start();
                return;
            }
        }
        goToHomeOrLogin();
    }

    /**
     * A loading dialog stays up until the request finishes. On success the protocol dialog opens;
     * on error the activity finishes with the flag still false, so the next launch tries again.
     */
    private void requestProtocol() {
        LoadingDialogFragment.showLoading(getSupportFragmentManager(), "");
        Map<String, Object> params = RequestSigner.buildSignedParams();
        params.put("appCode", "cango-carinway");
        ServiceFactory.createProtocolApi().getProtocolList(params).enqueue(new ResponseCallback<ProtocolListBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolListBean> call, Response<ProtocolListBean> response, ProtocolListBean bodyResult) {
                showProtocolDialog(bodyResult);
            }

            @Override
            public void onFinish() {
                LoadingDialogFragment.hideLoading();
            }

            @Override
            public void onRequestError(Call<ProtocolListBean> call, Throwable e) {
                // 取不到协议就无法同意, 提示之后结束 (下次启动再取)
                finish();
            }
        });
    }

    private void initViews() {
        splashImage = findViewById(R.id.iv_splash);
        splashImage.setOnClickListener(this);
        skipButton = findViewById(R.id.btn_splash);
        skipButton.setOnClickListener(this);
    }


    /**
     * Moves on only when every entry of PERMISSIONS is held; otherwise it explains first and then
     * asks.
     */
    private void checkPermissions() {
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            decideNextPage();

        } else {
            showPermissionRationale();
        }
    }

    /**
     * 向用户解释为什么需要这些权限
     */
    private void showPermissionRationale() {
        // Not cancelable, so the user must choose. The positive button asks for the permissions
        // through EasyPermissions, and the negative button kills the process.
        new AlertDialog.Builder(this).setTitle("应用权限申请提示")
                .setMessage("为了您能正常使用本应用，应用需要\n1、获取存储权限以便缓存图片信息；\n2、获" +
                        "取设备信息以便统计推送消息")
                .setCancelable(false)
                .setPositiveButton("", (dialog, which) -> EasyPermissions.requestPermissions(this, "", REQUEST_PERMISSIONS, PERMISSIONS))
                .setNegativeButton("", (dialog, which) -> android.os.Process.killProcess(android.os.Process.myPid())
                ).show();
    }

    /**
     * 跳转主页或者登录页
     */
    private void goToHomeOrLogin() {
        // Login is checked here again because this method is also reached from the skip button,
        // the timer end and onResume.
        if (RequestSigner.isLoggedIn()) {
            MainActivity.start(this);
        } else {
            LoginActivity.launch(this);
        }
        // Finishing keeps the splash out of the back stack.
        finish();
    }

    /**
     * Returns true for a click within 1000 ms of the last accepted one, and only accepted clicks
     * move lastClickTime. For example, clicks at t, t+500 and t+1000 are accepted, ignored and
     * accepted.
     */
    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        if (currentTime - lastClickTime >= 1000) {
            isClick = false;
            lastClickTime = currentTime;
        } else {
            isClick = true;
        }
        return isClick;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the system settings page opened by AppSettingsDialog: it
        // continues only if everything is now granted, otherwise it closes.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
                decideNextPage();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // This callback also fires on a partial grant, so the full set is checked again; any
        // permissions still denied go through onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, PERMISSIONS)) {
            decideNextPage();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // Points the user to the app settings; the outcome comes back in onActivityResult.
        new AppSettingsDialog.Builder(this).setTitle("").setRationale("无存储、获取设备信息权限应用将无法使用。").setPositiveButton("")
                .build().show();
    }

    @Override
    public void onClick(View v) {

        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_splash:
                // Skipping stops the countdown so onFinish does not navigate a second time.
                countDownTimer.cancel();
                goToHomeOrLogin();
                break;
            case R.id.iv_splash:
                // Tapping the image does nothing unless the stored ad has a link.
                ADList.BodyBean adBean = AppSession.getAdList();
                if (adBean == null || TextUtils.isEmpty(adBean.getLink())) {
                    return;
                }
                countDownTimer.cancel();
                //判断跳转到登录界面还是MainActivity
                Intent intent = RequestSigner.isLoggedIn() ? new Intent(this, MainActivity.class) :
                        new Intent(this, LoginActivity.class);
                Intent linkIntent = new Intent(this, LinkWebActivity.class);
                linkIntent.putExtra(LinkWebActivity.EXTRA_URL, adBean.getLink());
                linkIntent.putExtra(LinkWebActivity.EXTRA_TITLE, adBean.getADName());
                linkIntent.putExtra(LinkWebActivity.EXTRA_AD_LIST, adBean);
                startActivities(new Intent[]{intent, linkIntent});
                finish();

                break;
        }


    }

    /**
     * 判断广告图有效期是否结束
     *
     * @param endTime
     * @return true 已经过期
     */
    private boolean isAdExpired(String endTime) {
        // Parsed in the device's default time zone; an end time at or before now counts as
        // expired.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = format.parse(endTime);
            long endTimeMilli = date.getTime();
            if (System.currentTimeMillis() >= endTimeMilli) {
                return true;
            }
        } catch (ParseException e) {
            ToastUtils.showShort("日期转换错误");
            return false;
        }
        return false;
    }

    private void showProtocolDialog(ProtocolListBean protocolListBean) {

        // Yes saves the acceptance, reports the grant to Umeng, initializes the SDKs and only then
        // checks permissions. No reports the refusal and kills the process.
        ProtocolDialog.showDialog(getSupportFragmentManager(), protocolListBean, result -> {
            if (result) {
                Hawk.put(KEY_PROTOCOL_FLAG, true);
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
                AppSession.initSdks(getApplicationContext());
                checkPermissions();
            } else {
                UMConfigure.submitPolicyGrantResult(getApplicationContext(), false);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
