/*
 * Shows a fixed about screen with a toolbar whose back icon closes the activity, a title and a
 * version label. The activity handles its own clicks through onClick, and other screens open it
 * through start.
 */
package com.telleren.gpscustomer.bll.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public static void start(Context context) {
        Intent starter = new Intent(context, AboutActivity.class);
        context.startActivity(starter);
    }

    private void initViews() {
        findViewById(R.id.iv_toolbar_back).setOnClickListener(this);
        TextView title = findViewById(R.id.tv_title);
        TextView version = findViewById(R.id.version);
        title.setText("关于");
        // Formats the fixed text 1.1.0 into the label, giving V1.1.0.
        version.setText(String.format("V%s", "1.1.0"));
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar back icon is registered with this listener, so any other id falls
        // through and nothing happens.
        if (view.getId() == R.id.iv_toolbar_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        initViews();
    }
}
