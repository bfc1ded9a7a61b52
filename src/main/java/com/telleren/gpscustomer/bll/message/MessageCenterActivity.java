/*
 * Shows the message center screen, a toolbar with a back button and four rows. Tapping a row opens
 * MessageListActivity with a fixed type code and the title shown in that row's text.
 */
package com.telleren.gpscustomer.bll.message;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.ActivityMessageCenterBinding;

public class MessageCenterActivity extends BaseActivity
{
    private ActivityMessageCenterBinding binding;

    /**
     * Launches the screen from any context. It passes no extras, because the rows carry all the
     * data the list screen needs.
     */
    public static void start(Context context)
    {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    private void initViews()
    {
        binding.layoutToolbar.tvTitle.setText("消息");
        binding.layoutToolbar.ivBack.setOnClickListener(v -> finish());
        // The type codes are not in row order: row 0 sends "2", row 1 sends "1", row 2 sends "3"
        // and row 3 sends "4". The code goes unchanged to the server as the messageType query.
        binding.rlItem0.setOnClickListener(v ->
                MessageListActivity.start(MessageCenterActivity.this, "2", "积分通知"));
        binding.rlItem1.setOnClickListener(v ->
                MessageListActivity.start(MessageCenterActivity.this, "1", "报警通知"));
        binding.rlItem2.setOnClickListener(v ->
                MessageListActivity.start(MessageCenterActivity.this, "3", "SOS通知"));
        binding.rlItem3.setOnClickListener(v ->
                MessageListActivity.start(MessageCenterActivity.this, "4", "系统通知"));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads every view through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);
        initViews();
    }
}
