/*
 * Shows the user-agreement prompt. The server-supplied content has its placeholder span replaced
 * by clickable, blue, non-underlined protocol names. Tapping a name asks the server for the file
 * URL and opens it in LinkWebActivity through the office viewer. The data and result callback live
 * in static fields that showDialog sets before showing, so only one set of dialog state exists at
 * a time. The Yes and No buttons dismiss the dialog and report true or false to that callback,
 * which is cleared when the view is destroyed.
 */
package com.telleren.gpscustomer.bll.splash;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.model.ProtocolUrlBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProtocolDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Static so showDialog can hand data over without fragment arguments; a second showDialog call
     * overwrites the values used by any dialog still on screen.
     */
    private static ProtocolListBean protocolData;
    private static ProtocolCallback callback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_protocal_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        callback = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping outside does not close the dialog, so the user has to pick a button.
        getDialog().setCanceledOnTouchOutside(false);
        bindViews(view);
    }

    public static void showDialog(FragmentManager fm, ProtocolListBean protocolData, ProtocolCallback callback) {
        ProtocolDialog.protocolData = protocolData;
        ProtocolDialog.callback = callback;
        new ProtocolDialog().show(fm, null);
    }

    private void bindViews(View view) {
        view.findViewById(R.id.btn_no).setOnClickListener(this);
        view.findViewById(R.id.btn_yes).setOnClickListener(this);
        TextView textView = view.findViewById(R.id.tv_protocol1);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(buildProtocolText());
    }

    /**
     * Protocol names are appended in list order, each as its own span, with an extra append
     * between consecutive names. The content's first '$' through its first '}' inclusive is then
     * replaced by those names. For example, "A${x}B" gives start 1 and end 5, so the result is "A"
     * followed by the names and then "B". The content must contain a '$' before a '}'.
     */
    private SpannableStringBuilder buildProtocolText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();


        List<ProtocolListBean.ProtocolBean> models = ProtocolDialog.protocolData.getBody().getModels();

        for (int i = 0; i < models.size(); i++) {
            ProtocolListBean.ProtocolBean protocolBean = models.get(i);
            String text = "" + protocolBean.getName() + "";
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_blue)), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The click span captures this loop's entry, so each name opens its own protocol.
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openProtocol(protocolBean);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Turns off the underline so the link is marked by the blue color alone.
                    ds.setUnderlineText(false);
                }
            }, 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(ss);
            if (i < models.size() - 1) {
                builder.append("");
            }
        }

        String content = ProtocolDialog.protocolData.getBody().getContent();
        int start = content.indexOf("$");
        int end = content.indexOf("}") + 1;

        SpannableStringBuilder view = new SpannableStringBuilder(content);
        view.replace(start, end, builder);

        return view;
    }

    /**
     * Requests the URL for this one file id in a signed request with accountId "1". Only success
     * is acted on, so a failed request changes nothing on screen.
     */
    private void openProtocol(ProtocolListBean.ProtocolBean protocolBean) {
        List<String> fileIds = new ArrayList<>();
        fileIds.add(protocolBean.getFileId());

        Map<String, Object> params = RequestSigner.buildSignedParams();
        params.put("fileIds", fileIds);
        params.put("accountId", "1");
        ServiceFactory.createProtocolApi().getFileUrlByIds(params).enqueue(new ResponseCallback<ProtocolUrlBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolUrlBean> call, Response<ProtocolUrlBean> response, ProtocolUrlBean bodyResult) {
                showFile(protocolBean, bodyResult);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onRequestError(Call<ProtocolUrlBean> call, Throwable e) {

            }
        });
    }

    private void showFile(ProtocolListBean.ProtocolBean protocolBean, ProtocolUrlBean protocolUrlBean) {
        // The response arrives asynchronously, so the dialog may no longer be attached; a missing
        // or empty URL list opens nothing. Only the first URL is used: it is percent-encoded and
        // appended to the viewer base URL, and the protocol name becomes the page title.
        if (getContext() != null && protocolUrlBean != null && protocolUrlBean.getBody() != null && protocolUrlBean.getBody().size() > 0) {
            String url = AppConfig.OFFICE_VIEWER_URL + Uri.encode(protocolUrlBean.getBody().get(0).getUrl());
            LinkWebActivity.start(getContext(), url, protocolBean.getName());
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both buttons dismiss first and then report the choice; the null check covers a
            // callback already cleared by onDestroyView.
            case R.id.btn_no:
                dismiss();
                if (callback != null) {
                    callback.onResult(false);
                }
                break;
            case R.id.btn_yes:
                dismiss();
                if (callback != null) {
                    callback.onResult(true);
                }
                break;
        }
    }

    /**
     * 协议弹框的按钮点击回调
     */
    public interface ProtocolCallback {
        /**
         * @param isYes true-是，继续行为；false-否，取消并关闭行为
         */
        public void onResult(boolean isYes);
    }
}
