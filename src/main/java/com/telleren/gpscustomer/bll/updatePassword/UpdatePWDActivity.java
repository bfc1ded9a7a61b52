/*
 * Final step of the password change: it reads the verification token from the launching Intent and
 * enables the confirm button once both password fields hold text. On a tap it checks the first
 * entry with PasswordValidator and compares it with the second. If both checks pass, it hands
 * phone, token and password to UpdatePasswordPresenter. The presenter reports success back through
 * onPasswordChanged, which shows a toast and opens the settings screen.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.telleren.appbase.util.PasswordValidator;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.bll.setting.SettingActivity;
import com.telleren.gpscustomer.databinding.UpdatePwdBinding;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class UpdatePWDActivity extends BaseActivity implements UpdatePasswordContract.View {

    /**
     * Intent extra key under which start() stores the token and loadVerifyToken() reads it back;
     * VerifyInputActivity fills it with the code the user typed.
     */
    public static final String EXTRA_VERIFY = "verify";

    private UpdatePwdBinding binding;

    private String verifyToken;
    private UpdatePasswordPresenter presenter;

    public static void start(Context context, String token) {
        Intent intent = new Intent(context, UpdatePWDActivity.class);
        intent.putExtra(EXTRA_VERIFY, token);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_update_pwd);

        loadVerifyToken();
        setupViews();
        presenter = new UpdatePasswordPresenter(this);
    }

    /**
     * Returns PasswordValidator's verdict, and on rejection also shows a toast, so callers only
     * need to stop on false.
     */
    private boolean isPasswordValid(String password) {
       if (PasswordValidator.isValid(password)) {
        return true;
    }
        ToastUtils.showShort("密码长度必须为6-18位");
        return false;
    }

    private void loadVerifyToken() {
        Intent intent = getIntent();
        // Null when the activity was launched without the extra; the value is forwarded to the
        // presenter unchanged.
        verifyToken = intent.getStringExtra(EXTRA_VERIFY);
    }

    @SuppressLint("CheckResult")
    private void setupViews() {
        binding.toolbar.tvTitle.setText("修改密码");

        binding.toolbar.ivBack.setOnClickListener(v -> {
            finish();
        });

        // the button is enabled only while both password fields are filled in
        Observable.combineLatest(RxTextView.textChanges(binding.etPwd),RxTextView.textChanges(binding.etPwdAgain), (inputPwd, inputPwdAgain)-> inputPwd.length() > 0 && inputPwdAgain.length()>0)
                .subscribe(enabled -> {
                    // Each textChanges stream emits the current text on subscription, so
                    // combineLatest yields a first value at once and the button starts disabled
                    // while the fields are empty.
                    binding.btnOk.setEnabled(enabled);
                });

        // throttleFirst passes the first tap and drops further taps for two seconds, so a quick
        // double tap sends one request.
        RxView.clicks(binding.btnOk)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(v -> {
                    // Both entries are trimmed before checking, so "abc123 " and "abc123" count as
                    // equal.
                    String pwd = binding.etPwd.getText().toString().trim();

                    if (isPasswordValid(pwd)) {
                        // 两次输入一致才提交
                        if (pwd.equals(binding.etPwdAgain.getText().toString().trim())) {
                            presenter.changePassword(RequestSigner.getUserInfo().getMOBILE(), verifyToken, pwd);
                        } else {
                            ToastUtils.showShort("两次输入的密码不一致");
                        }
                    }
                });
    }

    @Override
    public void onPasswordChanged() {
        ToastUtils.showShort("密码修改成功！");
        // Settings is opened on top; this screen does not finish itself.
        SettingActivity.start(this);
    }
}
