/*
 * Activity base that sets up a WebView for zoomable, wide-viewport display. It keeps the WebView
 * in a field so the back key steps through page history first. It can also show page load progress
 * on a ProgressBar. loadUrl applies the settings and fills the field, so bindProgressBar must be
 * called after it; setProgressBar takes its WebView directly instead.
 */
package com.telleren.appbase.view.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

public class BaseWebActivity extends BaseActivity{

    protected WebView webView;

    /**对WebView进行设置，file:// 地址下关闭JavaScript
     */
    public void loadUrl(WebView wv,String url) {
        // Keeps the view for onBackPressed and bindProgressBar, and a later call replaces it; url
        // must be non-null or startsWith throws.
        webView=wv;
        webView.requestFocus();
        if (url.startsWith("file://")) {
            webView.getSettings().setJavaScriptEnabled(false);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
        }
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Pinch zoom still works through the built-in controls, while the on-screen zoom buttons
        // are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override public void onBackPressed() {
        // Back goes through the WebView history until no earlier page remains, then uses normal
        // activity back handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void bindProgressBar(final ProgressBar progressBar) {
        if (webView != null) {
            // Replaces any chrome client set earlier, including one from setProgressBar; if
            // loadUrl has not run yet, nothing happens.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override public void onProgressChanged(WebView view, int newProgress) {
                    // The bar hides at 100 and otherwise shows the value; for example, 40 makes it
                    // visible at 40.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }

                }
            });
        }
    }

    public void setProgressBar(WebView webView, final ProgressBar progressBar) {
        // Works on any WebView passed in, whether or not the field is set, and also replaces its
        // chrome client.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

}
