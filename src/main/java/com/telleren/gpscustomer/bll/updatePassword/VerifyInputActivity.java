/*
 * Lets the user type the six-digit code sent from VerifyActivity. The text of one input field is
 * mirrored into six boxes, and the confirm button is enabled at exactly six characters. A tap asks
 * VerifyPresenterImpl to check the code. A 60 second countdown runs from creation and, when it
 * ends, posts VERIFY_EVENT so the previous screen can send again. On success the typed code goes
 * to UpdatePWDActivity as its verification token.
 */
package com.telleren.gpscustomer.bll.updatePassword;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.ActivityVerifyInputBinding;

import java.text.MessageFormat;

public class VerifyInputActivity extends BaseActivity implements VerifyContract.VerifyInputView {

    private ActivityVerifyInputBinding binding;
    private VerifyPresenterImpl presenter;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_input);
        // Created before setupViews through the constructor taking the input view, so only
        // verifyCode has a view to report to.
        presenter = new VerifyPresenterImpl(this);
        setupViews();
    }

    @SuppressLint("CheckResult")
    private void setupViews() {
        binding.layoutCommonToolbar.tvTitle.setText("请输入手机验证码");
        binding.layoutCommonToolbar.ivBack.setOnClickListener(v -> {
            finish();
        });

        binding.tvTip.setText(String.format("手机验证码已发送至%s请注意查收。",
                RequestSigner.getUserInfo().getMOBILE().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
        ));

        binding.etInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Moves the cursor to the end on focus, so new digits are appended and the box
                // index derived from the length stays right.
                EditText editText = (EditText) v;
                editText.setSelection(editText.getText().toString().length());
            }
        });
        binding.etInput.setFocusableInTouchMode(true);
        binding.etInput.setFocusable(true);
        // Focus is requested at once, so typing can start without a tap on the field.
        binding.etInput.requestFocus();

        TextView[] views = new TextView[]{binding.tvInput0, binding.tvInput1,
                binding.tvInput2, binding.tvInput3, binding.tvInput4, binding.tvInput5,};

        // mirror the typed code into the six digit boxes: fill the last typed box, clear the next one
        RxTextView.textChanges(binding.etInput)
                .compose(this.bindToLifecycle())
                .doOnNext(chars -> {
                    int count = chars.length();

                    // Only the last typed character is shown: with "123" the count is 3, box 2
                    // gets "3" and box 3 is cleared; after deleting back to "12", box 1 is
                    // rewritten with "2" and box 2 cleared.
                    String charStr = count > 1 ? chars.toString().substring(count - 1) : chars.toString();
                    if (count > 0) {
                        views[count - 1].setText(charStr);
                    }
                    // No box follows the sixth, so clearing is skipped at count 6; the indexes
                    // stay in range only while the text holds at most six characters.
                    if (count < 6) {
                        views[count].setText("");
                    }
                })
                .subscribe(chars -> {
                    // doOnNext has already updated the boxes when this runs, since both run in
                    // order for each emission.
                    binding.btnOk.setEnabled(chars.length() == 6);
                });

        binding.btnOk.setOnClickListener(v -> {
            // The button is enabled only at six characters, and the code is trimmed before
            // sending.
            presenter.verifyCode(RequestSigner.getUserInfo().getMOBILE(), binding.etInput.getText().toString().trim());
        });

        // Counts 60 seconds in one-second ticks from screen creation, not from the send tap.
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished is divided down to whole seconds, so 59700 ms shows as 59.
                binding.tvCountDown.setText(MessageFormat.format("还有{0}秒重新发送验证码",
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.tvCountDown.setText("可退回上一页重新发送验证码");
                // VerifyActivity listens for this to enable its send button again.
                RxBus.getInstance().post(VerifyActivity.VERIFY_EVENT);
            }
        }.start();
    }

    @Override
    public void onVerifySuccess() {

        // The typed code itself is handed on as the token UpdatePWDActivity later passes to its
        // presenter.
        UpdatePWDActivity.start(this, binding.etInput.getText().toString().trim());
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, VerifyInputActivity.class);
        context.startActivity(starter);
    }
}
