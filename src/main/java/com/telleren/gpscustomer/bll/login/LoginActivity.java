/*
 * Login screen with two panels: phone plus password, and phone plus SMS code, swapped with slide
 * animations. Each panel's login button is enabled only when both of its fields are non-empty and
 * its protocol checkbox is ticked; the checkbox state is copied across on each panel switch.
 * LoginPresenterImpl runs both logins, delivers the protocol names shown as tappable links under
 * each panel and opens a chosen protocol. VerifyPresenterImpl sends SMS codes, and onCodeSent
 * starts a 60-second resend countdown. Errors appear in an indefinite snackbar where text in
 * braces becomes a tappable phone number.
 */
package com.telleren.gpscustomer.bll.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.bll.splash.LinkWebActivity;
import com.telleren.gpscustomer.bll.updatePassword.VerifyContract;
import com.telleren.gpscustomer.bll.updatePassword.VerifyPresenterImpl;
import com.telleren.gpscustomer.databinding.LoginActivityBinding;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.model.ProtocolUrlBean;
import com.telleren.gpscustomer.util.AndroidUtils;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity
		implements LoginContract.LoginView, VerifyContract.VerifyView, VerifyContract.ErrorCallback, TextWatcher,
		CompoundButton.OnCheckedChangeListener {
	private LoginActivityBinding binding;
	private LoginPresenterImpl presenter;
	private VerifyPresenterImpl smsPresenter;
	private Snackbar errorSnackbar;
	private CountDownTimer countDownTimer;

	/**
	 * Builds the prefix followed by 《A》、《B》. Each name is blue, not underlined, and opens its
	 * protocol through the presenter when tapped. The separator goes only between names, so one
	 * model gives no separator and an empty list gives just the prefix.
	 */
	private SpannableStringBuilder buildProtocolText(final List<ProtocolListBean.ProtocolBean> models) {
		final SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.protocol_tip_prefix));
		final int lastIndex = models.size() - 1;
		for (int i = 0; i < models.size(); i++) {
			final ProtocolListBean.ProtocolBean model = models.get(i);
			final String text = "《" + model.getName() + "》";
			final SpannableString name = new SpannableString(text);
			name.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue)),
					0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			name.setSpan(new ClickableSpan() {
				@Override
				public void onClick(final View widget) {
					presenter.openProtocol(model);
				}

				@Override
				public void updateDrawState(final TextPaint ds) {
					ds.setUnderlineText(false);
				}
			}, 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			builder.append(name);
			// lastIndex is size minus one, so the last name gets no trailing separator.
			if (i < lastIndex) {
				builder.append("、");
			}
		}
		return builder;
	}

	private void startCountdown() {
		binding.tvVer.setEnabled(false);
		// Counts down 60 seconds in steps of one second. The resend link stays disabled until
		// onFinish restores its text, colour and enabled state. onDestroy cancels the timer.
		countDownTimer = new CountDownTimer(60000, 1000) {
			@Override
			@SuppressLint("SetTextI18n")
			public void onTick(long millisUntilFinished) {
				// Shows whole seconds left through integer division; e.g. 45300 ms shows 45.
				binding.tvVer.setText(millisUntilFinished / 1000 + "S后再次发送");
				binding.tvVer.setTextColor(getResources().getColor(R.color.text_grey));
			}

			@Override
			public void onFinish() {
				binding.tvVer.setTextColor(getResources().getColor(R.color.text_black));
				binding.tvVer.setText("发送验证码");
				binding.tvVer.setEnabled(true);
			}
		}.start();
	}

	private void dismissSnackbar() {
		// Safe to call when no error was ever shown or the snackbar is already gone.
		if (errorSnackbar != null && errorSnackbar.isShownOrQueued()) {
			errorSnackbar.dismiss();
		}
	}

	@SuppressLint("CheckResult")
	private void initViews() {
		binding.toolbarBinding.btnBack.setVisibility(View.GONE);
		binding.toolbarBinding.tvTitle.setText("登录");
		binding.btnLogin.setOnClickListener(v -> {
			String username = binding.etPhone.getText().toString().trim();
			String password = binding.etPwd.getText().toString().trim();
			if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
				ToastUtils.showShort("请完整填写登录信息");
				return;
			}
			presenter.loginWithPassword(username, password);
		});
		//动画
		final Animation phoneOut = AnimationUtils.loadAnimation(this, R.anim.login_phone_out);
		final Animation phoneIn = AnimationUtils.loadAnimation(this, R.anim.login_phone_in);
		final Animation smsIn = AnimationUtils.loadAnimation(this, R.anim.login_sms_in);
		final Animation smsOut = AnimationUtils.loadAnimation(this, R.anim.login_sms_out);
		//验证码登录按钮
		binding.tvSms.setOnClickListener(v -> {
			// Switching to SMS login clears any error from the other mode. The SMS checkbox then
			// takes the password checkbox's state; if that changes it, onCheckedChanged
			// re-evaluates both buttons.
			dismissSnackbar();
			binding.llLoginPhone.setVisibility(View.GONE);
			binding.llLoginSms.setVisibility(View.VISIBLE);
			binding.llLoginPhone.startAnimation(phoneOut);
			binding.llLoginSms.startAnimation(smsIn);

			//协议按钮同步
			binding.cbProtocol2.setChecked(binding.cbProtocol1.isChecked());
		});
		//密码登录按钮
		binding.tvPwd.setOnClickListener(v -> {
			// The mirror of the SMS switch: clears the error, shows the password panel and copies
			// the SMS checkbox state back.
			dismissSnackbar();
			binding.llLoginPhone.setVisibility(View.VISIBLE);
			binding.llLoginSms.setVisibility(View.GONE);
			binding.llLoginSms.startAnimation(smsOut);
			binding.llLoginPhone.startAnimation(phoneIn);

			//协议按钮同步
			binding.cbProtocol1.setChecked(binding.cbProtocol2.isChecked());
		});
		//发送验证码
		RxView.clicks(binding.tvVer).throttleFirst(2, TimeUnit.SECONDS).subscribe(v -> {
			// throttleFirst lets at most one click through every 2 seconds, so a quick double tap
			// sends one code request. Empty input shows a toast instead.
			final String phone = binding.etPhoneSms.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtils.showShort("请填写手机号");
				return;
			}
			smsPresenter.sendCode("1", "1", phone);
		});
		//验证码登录申请
		binding.btnLoginSms.setOnClickListener(v -> {
			//点击登录
			String phone = binding.etPhoneSms.getText().toString().trim();
			// Both fields are trimmed before the check, so spaces alone count as missing.
			String verCode = binding.etVerSms.getText().toString().trim();
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verCode)) {
				ToastUtils.showShort("请完整填写登录信息");
				return;
			}
			presenter.loginWithSms(phone, verCode);
		});
		// All four fields and both checkboxes feed updateButtons, so every edit or tick
		// re-evaluates both login buttons.
		binding.etPhone.addTextChangedListener(this);
		binding.etPwd.addTextChangedListener(this);
		binding.etPhoneSms.addTextChangedListener(this);
		binding.etVerSms.addTextChangedListener(this);
		binding.cbProtocol1.setOnCheckedChangeListener(this);
		binding.cbProtocol2.setOnCheckedChangeListener(this);
		binding.tvProtocol1.setMovementMethod(LinkMovementMethod.getInstance());
		binding.tvProtocol2.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private String textOf(final TextView view) {
		// Trimmed text, so whitespace-only input counts as empty in updateButtons.
		final String ret = view.getText().toString().trim();
		return (TextUtils.isEmpty(ret) ? "" : ret);
	}

	private void updateButtons() {
		final String phone = textOf(binding.etPhone);
		final String pwd = textOf(binding.etPwd);
		final String phoneSms = textOf(binding.etPhoneSms);
		final String verSms = textOf(binding.etVerSms);
		// Password login needs phone, password and the first checkbox. SMS login needs the SMS
		// phone, the code and the second checkbox. For example, a filled password panel with its
		// box unticked keeps its button disabled.
		binding.btnLogin.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && binding.cbProtocol1.isChecked());
		binding.btnLoginSms.setEnabled(!TextUtils.isEmpty(phoneSms) && !TextUtils.isEmpty(verSms) && binding.cbProtocol2.isChecked());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		//do nothing
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		//do nothing
	}

	@Override
	public void afterTextChanged(Editable s) {
		updateButtons();
	}

	@Override
	public void onProtocolList(final ProtocolListBean bean) {
		// A response missing its body or model list leaves both protocol texts as the layout set
		// them.
		if (bean == null || bean.getBody() == null || bean.getBody().getModels() == null) {
			return;
		}
		final SpannableStringBuilder builder = buildProtocolText(bean.getBody().getModels());
		binding.tvProtocol1.setText(builder);
		binding.tvProtocol2.setText(builder);
	}

	@Override
	public void onProtocolUrl(final ProtocolListBean.ProtocolBean bean, final ProtocolUrlBean url) {
		// Only the first URL in the body is opened, under the protocol's name as title. A missing
		// or empty list opens nothing.
		if (url == null || url.getBody() == null || url.getBody().size() <= 0) {
			return;
		}
		// The document is shown through the online office viewer, with its encoded URL as the src
		// parameter.
		LinkWebActivity.start(this, AppConfig.OFFICE_VIEWER_URL
				+ Uri.encode(url.getBody().get(0).getUrl()), bean.getName());
	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		updateButtons();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
		// The activity serves as both view and error callback for each presenter. Both presenters
		// have to exist before initViews wires clicks that call them.
		presenter = new LoginPresenterImpl(this, this);
		smsPresenter = new VerifyPresenterImpl(this, this);
		initViews();
		presenter.init();
	}

	@Override
	protected void onDestroy() {
		// The timer exists only after a code was sent, so it may still be null here.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		presenter.stop();
		super.onDestroy();
	}

	public static void launch(final Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	public static void launchClearTask(final Context context) {
		final Intent intent = new Intent(context, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK removes every activity in the task, so login becomes
		// the only screen left.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	@Override
	public void onLoginSuccess() {
		// Push is enabled on every successful login. The callback only logs, so the main screen
		// opens without waiting for it.
		PushAgent.getInstance(this).enable(new IUmengCallback() {
			@Override
			public void onSuccess() {
				Logger.d("友盟推送开启");
			}

			@Override
			public void onFailure(String s, String s1) {
				Logger.w("友盟推送开启失败");
			}
		});
		MainActivity.start(this);
		finish();
	}

	@Override
	public void onError(String msg) {
		//{}内的文字去掉括号后可点击
		final String prefix = "{";
		final String suffix = "}";
		String phone = "";
		// Only the first { and the first } are used. For example, "call {400123} now" gives start
		// 5 and end 12, and the number "400123". The braces are then removed, giving "call 400123
		// now", where the number spans 5 up to 11.
		final int start = msg.indexOf(prefix);
		final int end = msg.indexOf(suffix);
		if (start != -1 && end != -1) {
			phone = msg.substring(start + 1, end);
			msg = msg.replace(prefix, "").replace(suffix, "");
		}
		final SpannableString errorMsg = new SpannableString(msg);
		if (start != -1 && end != -1) {
			final String dialNumber = phone;
			// end - 1 is the exclusive end after brace removal, because dropping { shifts the
			// number one place left.
			errorMsg.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
					start, end - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			errorMsg.setSpan(new UnderlineSpan(), start, end - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			errorMsg.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					AndroidUtils.dialPhone(LoginActivity.this, dialNumber);
				}
			}, start, end - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		// Centres the whole message, with or without a number.
		errorMsg.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, errorMsg.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// LENGTH_INDEFINITE keeps the error visible until dismissSnackbar runs on a panel switch
		// or a new loading state.
		errorSnackbar = Snackbar.make(binding.btnLoginSms, errorMsg, Snackbar.LENGTH_INDEFINITE);
		TextView textView = errorSnackbar.getView().findViewById(R.id.snackbar_text);
		// Without LinkMovementMethod the ClickableSpan in the snackbar text would not receive
		// taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		errorSnackbar.show();
	}

	@Override
	public void showLoading(String msg) {
		super.showLoading(msg);
		// Each new request clears the previous error before it runs.
		dismissSnackbar();
	}

	@Override
	public void onCodeSent() {
		// The countdown starts only after the presenter reports the code as sent, so a failed
		// request leaves the resend link enabled.
		startCountdown();
	}
}
