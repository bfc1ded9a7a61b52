/*
 * Feedback screen where the user picks one of four problem-type radio buttons and types a
 * description. The commit button joins both into one string and hands it to the presenter. On
 * success the presenter calls onSubmitSuccess, which shows a toast and closes the screen. The
 * radio listener keeps selectedContent in step with the checked button, and the commit button is
 * enabled only while the input holds text.
 */
package com.telleren.gpscustomer.bll.feedback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.jakewharton.rxbinding2.widget.RxTextView;

import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.FeedbackActivityBinding;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView {
	private FeedbackActivityBinding binding;
	private FeedbackPresenterImpl presenter;
	private String selectedContent;

	public static void launch(final Context context) {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}

	@SuppressLint("CheckResult")
	private void initViews() {
		binding.toolbarBinding.tvTitle.setText("反馈建议");
		binding.toolbarBinding.btnBack.setOnClickListener(v -> finish());
		// textChanges emits the current text as soon as it is subscribed, so the commit button
		// starts out disabled when the field is empty.
		RxTextView.textChanges(binding.etInput).map(c -> c.length() > 0)
				.subscribe(enabled -> binding.btnCommit.setEnabled(enabled));
		binding.radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			switch (checkedId) {
				case R.id.rab0:
					selectedContent = binding.radioButton0.getText().toString();
					break;
				case R.id.rab1:
					selectedContent = binding.radioButton1.getText().toString();
					break;
				case R.id.rab2:
					selectedContent = binding.radioButton2.getText().toString();
					break;
				case R.id.rab3:
					selectedContent = binding.radioButton3.getText().toString();
					break;
				default:
					break;
			}
		});
		binding.btnCommit.setOnClickListener(v -> {
			// The check reads the buttons' checked state rather than selectedContent. A toast is
			// shown instead of a request while no type is picked.
			if (!binding.radioButton0.isChecked() && !binding.radioButton1.isChecked()
					&& !binding.radioButton2.isChecked() && !binding.radioButton3.isChecked()) {
				ToastUtils.showShort("请选择问题类型");
			} else {
				// Sent as type&text, e.g. "Bug&app crashes". The text is trimmed only here, so
				// input of only spaces enables the button but sends an empty text part.
				presenter.submit(selectedContent + "&" + binding.etInput.getText().toString().trim());
			}
		});
	}

	@Override
	public void onSubmitSuccess() {
		ToastUtils.showShort("反馈建议已提交");
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
		initViews();
		presenter = new FeedbackPresenterImpl(this);
	}
}
