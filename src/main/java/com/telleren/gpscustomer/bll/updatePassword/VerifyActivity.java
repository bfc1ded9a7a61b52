/*
 * First step of the password change: it shows the user's phone number with its middle digits
 * masked. A tap on the send button asks VerifyPresenterImpl to send a verification code to that
 * number. Once the presenter reports the code sent, the screen opens VerifyInputActivity and
 * disables the button. The button is enabled again when the input screen's countdown posts
 * VERIFY_EVENT on RxBus.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.jakewharton.rxbinding2.view.RxView;

import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.model.LoginBean;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.ActivityVerifyBinding;

import java.util.concurrent.TimeUnit;

public class VerifyActivity extends BaseActivity implements VerifyContract.VerifyView {


    private ActivityVerifyBinding binding;
    private VerifyPresenterImpl presenter;
    /**
     * String event shared with VerifyInputActivity, which posts it when its 60 second timer ends.
     */
    public static final String VERIFY_EVENT = "GET_VERIFY";

    public static void start(Context context) {
        Intent starter = new Intent(context, VerifyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify);
        setupViews();
        // The presenter is created after setupViews, but the click lambda reads the field only
        // when tapped, so it is set by then.
        presenter = new VerifyPresenterImpl(this);
    }

    @SuppressLint("CheckResult")
    private void setupViews() {
        binding.layoutCommonToolbar.tvTitle.setText("安全验证");
        binding.layoutCommonToolbar.ivBack.setOnClickListener(v -> {
            finish();
        });
        // Fetched once here and reused by the click handler below.
        LoginBean.BodyBean.UserBean userInfo = RequestSigner.getUserInfo();
        // The regex keeps the first three and last four digits of an 11-digit run, so 13812345678
        // becomes 138****5678; an empty number leaves the layout's text as it is.
        if (!TextUtils.isEmpty(userInfo.getMOBILE())) {
            // mask the middle four digits of the phone number
            binding.tvPhone.setText(userInfo.getMOBILE().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        RxView.clicks(binding.btnPutVer)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // The literal "1" and "2" are the type and action arguments; verifyCode in
                    // VerifyPresenterImpl sends the same pair.
                    presenter.sendCode("1", "2", userInfo.getMOBILE());

                });

        // re-enable sending once the input screen's countdown has finished
        RxBus.getInstance().toObservable(String.class)
                .compose(this.bindToLifecycle())
                .subscribe(result -> {
                    // Every String posted on the bus arrives here, so the value is compared with
                    // VERIFY_EVENT before acting.
                    if (VERIFY_EVENT.equals(result)) {
                        binding.btnPutVer.setEnabled(true);
                    }
                });
    }

    @Override
    public void onCodeSent() {
        VerifyInputActivity.start(this);
        // Disabled after starting the next screen, so a return here before the countdown ends
        // finds the button off.
        binding.btnPutVer.setEnabled(false);
    }
}
