/*
 * Shows a web page in a WebView with a toolbar title, taking the URL, the title and an optional ad
 * record from the launching intent. onCreate reads the extras first and then binds the views and
 * loads the URL. The time from the latest onStart to onDestroy is reported to Umeng as the ad's
 * stay time, tagged with the ad's ID and content when an ad record was passed.
 */
package com.telleren.gpscustomer.bll.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telleren.appbase.view.activity.BaseWebActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.model.ADList;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页界面：广告、协议等H5页面
 */
public class LinkWebActivity extends BaseWebActivity implements View.OnClickListener {

    /**
     * These intent keys are also used directly by SplashActivity when it opens an ad link. It is
     * the only caller that sets EXTRA_AD_LIST, because start() never sets it.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_AD_LIST = "AD_LIST";

    private String url;
    private String title;

    /**
     * Reset on every onStart, so the reported duration counts from the most recent return to the
     * foreground, not from creation.
     */
    private long startTime;
    private ADList.BodyBean adBean;

    /**
     * Launches without an ad record, so adBean stays null and the stay-time event carries an empty
     * attribute map.
     */
    public static void start(Context context, String url, String title) {
        Intent starter = new Intent(context, LinkWebActivity.class);
        starter.putExtra(EXTRA_URL, url);
        starter.putExtra(EXTRA_TITLE, title);
        context.startActivity(starter);
    }

    /**
     * Must run before initViews, which reads url and title.
     */
    private void loadExtras() {
        url = getIntent().getStringExtra(EXTRA_URL);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        adBean = getIntent().getParcelableExtra(EXTRA_AD_LIST);

    }

    private void initViews() {
        ImageView iv_toolbar_back = findViewById(R.id.iv_toolbar_back);
        ImageView iv_toolbar_right = findViewById(R.id.iv_toolbar_right);
        iv_toolbar_right.setVisibility(View.VISIBLE);
        iv_toolbar_right.setImageResource(R.drawable.common_close);
        iv_toolbar_right.setOnClickListener(this);
        iv_toolbar_back.setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        WebView mWebView = findViewById(R.id.webView);
        ProgressBar progressBar = findViewById(R.id.progressBar);
        tv_title.setText(title);
        loadUrl(mWebView, url);
        bindProgressBar(progressBar);

        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow goes through onBackPressed, while the close icon finishes the
            // activity outright.
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_right:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_web);
        loadExtras();
        initViews();
    }

    @Override
    protected void onDestroy() {
        Map<String, String > map = new HashMap<>();
        if(adBean != null) {
            map.put("", String.valueOf(adBean.getID()));
            if(!TextUtils.isEmpty(adBean.getContent())) {
                map.put("Content",adBean.getContent());
            }
        }
        // Elapsed milliseconds are cast to int; for example, 12 seconds on the page reports 12000.
        MobclickAgent.onEventValue(this,"adRemainTime",map,(int)(System.currentTimeMillis() - startTime) );
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startTime = System.currentTimeMillis();
    }
}
