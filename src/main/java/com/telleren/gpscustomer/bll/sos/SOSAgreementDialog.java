/*
 * Shows a frameless agreement dialog that loads the SOS terms page into a WebView with a progress
 * bar and asks the user to agree or decline. The answer goes to a static AgreementListener, which
 * showDialog sets and onDestroyView clears. The agree button shows a five-second countdown, after
 * which onFinish turns it red and enables it.
 */
package com.telleren.gpscustomer.bll.sos;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

import java.text.MessageFormat;

public class SOSAgreementDialog extends DialogFragment implements View.OnClickListener {
    public static final String SOS_AGREEMENT_URL = "http://gpsapi.sos-service.example:9820/custormGpsApp/src/html/data/sos.html";

    private WebView webView;

    /**
     * show() only schedules the fragment transaction, so the listener assigned right after it is
     * in place before the view exists and before any button can be pressed.
     */
    public static void showDialog(FragmentManager fragmentManager, AgreementListener listener) {
        new SOSAgreementDialog().show(fragmentManager, null);
        SOSAgreementDialog.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Both buttons report to the listener when one is set and then dismiss; the dialog itself
        // keeps no result.
        switch (v.getId()) {
            case R.id.btn_no:
                if (listener != null)
                    listener.onAgreementResult(false);
                dismiss();
                break;
            case R.id.btn_yes:
                if (listener != null)
                    listener.onAgreementResult(true);
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the default dialog frame, so R.style.MyDialog and the layout decide
        // the look.
        setStyle(STYLE_NO_FRAME, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_sos_agreement, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the static listener here lets the caller be released after dismissal, and
        // cancelling the timer stops onTick and onFinish from touching a view that is gone.
        listener = null;
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only outside taps are blocked; the back key can still cancel the dialog, which dismisses
        // it without calling the listener.
        getDialog().setCanceledOnTouchOutside(false);

        initViews(view);
    }

    private void initViews(View view) {
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        WebView webView = view.findViewById(R.id.webView);
        view.findViewById(R.id.btn_no).setOnClickListener(this);
        TextView tv_yes = view.findViewById(R.id.btn_yes);
        tv_yes.setOnClickListener(this);

        // configureWebView has to run before setupProgressBar, because it stores the WebView in
        // the field that setupProgressBar checks; in the other order no progress client is
        // attached.
        configureWebView(webView, SOS_AGREEMENT_URL);

        setupProgressBar(progressBar);
        webView.loadUrl(SOS_AGREEMENT_URL);

        // Five one-second ticks; the label reads millisUntilFinished / 1000 + 1, so about 4995 ms
        // shows 同意(5) and about 995 ms shows 同意(1). onTick never changes the enabled state; only
        // onFinish sets it.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_yes.setTextColor(getResources().getColor(R.color.text_grey));
                tv_yes.setText(MessageFormat.format("同意({0})", millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                tv_yes.setTextColor(getResources().getColor(R.color.text_red));
                tv_yes.setText("同意");
                tv_yes.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void configureWebView(WebView webView, String url) {
        this.webView = webView;

        webView.requestFocus();
        // JavaScript is off for local file URLs and on for everything else, which includes the
        // http terms page loaded here.
        if (url.startsWith("file://")) {
            webView.getSettings().setJavaScriptEnabled(false);
        } else {
            webView.getSettings().setJavaScriptEnabled(true);
        }

        // Pinch zoom stays available while the on-screen zoom buttons are hidden; wide viewport
        // together with overview mode fits the page to the dialog width.
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
    }

    public void setupProgressBar(final ProgressBar progressBar) {
        // Relies on the field set by configureWebView; while that is still null, this call does
        // nothing.
        if (webView != null) {
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is hidden at 100 percent and shown with the current value for
                    // anything lower, so each new page load shows it again.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                    } else {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                        progressBar.setProgress(newProgress);//设置进度值
                    }
                }
            });
        }
    }

    public interface AgreementListener {
        void onAgreementResult(boolean result);
    }

    private static AgreementListener listener;
    private CountDownTimer countDownTimer;
}
