/*
 * Arms an SOS from this screen. It checks for microphone permission, starts SOSService when the
 * SOS button is pressed, and mirrors the service's progress from RxBus events. The service posts
 * SOSInfo messages in which countDownTime carries the remaining seconds and isSosSendResult
 * carries the final outcome, with -1 marking whichever field does not apply. It also posts VOLView
 * messages with volume samples for the wave bar. The button stays disabled from the press until a
 * result arrives, and the screen closes itself if the permission ends up refused.
 */
package com.telleren.gpscustomer.bll.sos;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.SosBinding;
import com.telleren.gpscustomer.model.SOSInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 紧急求救
 */
public class SOSActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private SosBinding binding;
    private final static String RECORD_AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO;
    public static final int REQUEST_RECORD_AUDIO = 101;

    /**
     * Static starter that opens this screen with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SOSActivity.class);
        context.startActivity(intent);
    }

    /**
     * Prompts only when the permission is missing; when it is already granted nothing is shown and
     * the SOS button can be used straight away.
     */
    private void requestAudioPermission() {
        if (!EasyPermissions.hasPermissions(this, RECORD_AUDIO_PERMISSION))
            showPermissionRationale();
    }

    @SuppressLint({"SetTextI18n", "CheckResult"})
    private void bindEvents() {
        binding.toolbar.tvHint.setText("SOS");

        //从状态栏返回
        binding.toolbar.backView.setOnClickListener(v -> finish());

        // Disabling the button at once keeps further taps from firing startService again while the
        // service records; only a result event enables it again.
        binding.btnSos.setOnClickListener(v -> {
            startService(new Intent(this, SOSService.class));
            binding.btnSos.setEnabled(false);
        });

        // These events already arrive on the main thread, since the service posts countdown ticks
        // after observeOn(mainThread) and results from main-thread callbacks, so no observeOn is
        // added here.
        RxBus.getInstance().toObservable(SOSInfo.class)
                .compose(bindToLifecycle())
                .subscribe(sosInfo -> {
                    if (sosInfo.countDownTime != -1) {
                        binding.btnSos.setEnabled(false);
                        // Seconds are zero-padded to two digits, so 59 shows 00:00:59 and 5 shows
                        // 00:00:05; the countdown runs from 59 to 0, so the minutes part stays 00.
                        if (sosInfo.countDownTime >= 10)
                            binding.tvTime.setText("00:00:" + sosInfo.countDownTime);
                        else
                            binding.tvTime.setText("00:00:0" + sosInfo.countDownTime);
                    }

                    // A result event (1 sent, 0 failed) resets the timer text and lets the user
                    // press the button again.
                    if (sosInfo.isSosSendResult != -1) {
                        binding.tvTime.setText(R.string.sos_time);
                        binding.btnSos.setEnabled(true);
                    }
                });

        // Volume arrays are posted from the presenter's computation-thread sampler, so this stream
        // needs observeOn(mainThread) before it touches the view.
        RxBus.getInstance().toObservable(SOSInfo.VOLView.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(volView -> {
                    if (volView.volumeLevels.length > 0)
                        binding.barWavesView.setWaveHeight(volView.volumeLevels);
                });
    }

    /**
     * The dialog is not cancelable, so the user has to go through the system permission request; a
     * denial is then handled in onPermissionsDenied.
     */
    private void showPermissionRationale() {
        new AlertDialog.Builder(this)
                .setTitle("应用权限申请提示")
                .setMessage("应用需要麦克风权限录取求救信息")
                .setCancelable(false)
                .setPositiveButton("确定",
                        (dialog, which) -> EasyPermissions.requestPermissions(this, "应用需要:\n麦克风权限录取求救信息", REQUEST_RECORD_AUDIO, RECORD_AUDIO_PERMISSION))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This is the return from the app settings screen opened by onPermissionsDenied; if the
        // microphone is still not granted, the screen is closed.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (!EasyPermissions.hasPermissions(this, RECORD_AUDIO_PERMISSION)) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sos);

        bindEvents();
        requestAudioPermission();
    }

    /**
     * On a permanent denial the user is sent to system settings and the outcome is decided in
     * onActivityResult; a plain denial closes the screen at once.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //如已勾选永久拒绝
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Collections.singletonList(RECORD_AUDIO_PERMISSION))) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("无麦克风权限功能将无法使用。")
                    .setPositiveButton("去设置")
                    .build()
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Nothing to do on grant, because the SOS button is already wired in bindEvents.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }
}
