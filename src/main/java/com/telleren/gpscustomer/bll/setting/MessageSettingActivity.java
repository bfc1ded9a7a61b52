/*
 * Shows the message settings screen through a data-bound layout, setting the toolbar title and
 * making the back icon close the activity.
 */
package com.telleren.gpscustomer.bll.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.MessageSettingBinding;

public class MessageSettingActivity extends BaseActivity {
    private MessageSettingBinding binding;

    public static void start(Context context) {
        Intent starter = new Intent(context, MessageSettingActivity.class);
        context.startActivity(starter);
    }

    private void initViews() {
        binding.toolbar.tvTitle.setText("消息设置");
        binding.toolbar.ivToolbarBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here before initViews because initViews reads its toolbar fields;
        // calling initViews earlier would hit a null binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_setting);
        initViews();
    }
}
