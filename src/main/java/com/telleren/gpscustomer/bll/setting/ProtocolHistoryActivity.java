/*
 * Lists the past versions of one protocol document and opens a chosen version in a web viewer. The
 * document arrives from start as a serializable intent extra. onCreate reads it, builds the list,
 * and loadHistory requests the versions by the document's id. Tapping a row calls openHistoryFile,
 * which asks the server for that version's file URL and passes it, wrapped in the viewer address,
 * to LinkWebActivity. Each network call shows a loading indicator that its onFinish hides.
 */
package com.telleren.gpscustomer.bll.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telleren.appbase.app.AppConfig;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.splash.LinkWebActivity;
import com.telleren.gpscustomer.model.ProtocolHistoryBean;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.telleren.gpscustomer.model.ProtocolUrlBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProtocolHistoryActivity extends BaseActivity {
    public static void start(Context context, ProtocolListBean.ProtocolBean item) {
        Intent starter = new Intent(context, ProtocolHistoryActivity.class);
        // Stored under the key "item", which onCreate reads back with getSerializableExtra; both
        // sides must use the same key.
        starter.putExtra("item", item);
        context.startActivity(starter);
    }

    RecyclerView recyclerView;
    MyAdapter adapter;
    ProtocolListBean.ProtocolBean protocol;

    private void loadHistory() {
        showLoading("请稍等...");
        Map<String, Object> map = RequestSigner.buildSignedParams();
        // protocol must be set before this runs, because its id selects which document's history
        // is returned.
        map.put("id", protocol.getId());
        ServiceFactory.createProtocolApi().getHistoryList(map).enqueue(new ResponseCallback<ProtocolHistoryBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolHistoryBean> call, Response<ProtocolHistoryBean> response, ProtocolHistoryBean body) {
                if (body != null && body.getBody() != null) {
                    // The response body is itself the list of versions, unlike the protocol list,
                    // which nests its models one level deeper.
                    adapter.setNewData(body.getBody());
                }
            }


            @Override
            public void onRequestError(Call<ProtocolHistoryBean> call, Throwable t) {

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void initViews() {
        TextView title = findViewById(R.id.tv_title);
        findViewById(R.id.iv_toolbar_back).setOnClickListener(view -> finish());
        // The document name from the intent extra becomes the screen title.
        title.setText(protocol.getName());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(null);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) ->
                openHistoryFile(adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // Read before initViews and loadHistory, because both of them dereference protocol.
        protocol = (ProtocolListBean.ProtocolBean) getIntent().getSerializableExtra("item");
        initViews();
        loadHistory();
    }

    private void openHistoryFile(ProtocolHistoryBean.HistoryBean history) {
        showLoading("请稍等...");
        // The API takes a list of file ids, so the single id is wrapped in a one-element list.
        List<Object> list = new ArrayList<>();
        list.add(history.getFileId());
        Map<String, Object> map = RequestSigner.buildSignedParams();
        map.put("fileIds", list);
        map.put("accountId", "1");
        ServiceFactory.createProtocolApi().getFileUrlByIds(map).enqueue(new ResponseCallback<ProtocolUrlBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolUrlBean> call, Response<ProtocolUrlBean> response, ProtocolUrlBean body) {
                // Only the first URL is used; an empty or missing list opens nothing and leaves
                // the screen as it is.
                if (body != null && body.getBody() != null && body.getBody().size() > 0) {
                    String url = body.getBody().get(0).getUrl();
                    // 文件地址编码后作为查看器的 src 参数
                    String openUrl = AppConfig.OFFICE_VIEWER_URL + Uri.encode(url);
                    // openUrl is the viewer address followed by the encoded file URL. Uri.encode
                    // escapes characters such as '/', ':' and spaces, so the whole URL stays one
                    // parameter value; for example "a b/c" becomes "a%20b%2Fc". The version name
                    // is passed as the page title.
                    LinkWebActivity.start(ProtocolHistoryActivity.this, openUrl, history.getName());
                }
            }


            @Override
            public void onRequestError(Call<ProtocolUrlBean> call, Throwable t) {

            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    public static class MyAdapter extends BaseQuickAdapter<ProtocolHistoryBean.HistoryBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<ProtocolHistoryBean.HistoryBean> data) {
            super(R.layout.item_protocol, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProtocolHistoryBean.HistoryBean item) {
            // Name and version are joined with no separator, so a name "Policy" with version "V2"
            // shows as "PolicyV2".
            helper.setText(R.id.tv_name, item.getName() + item.getVersion());
        }
    }
}
