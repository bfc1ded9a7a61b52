/*
 * Lists the privacy protocol documents fetched from the server and opens the history screen for
 * whichever one the user taps. onCreate builds the list with an empty adapter, and loadProtocols
 * then sends a signed request whose callback fills that adapter. A loading indicator covers the
 * request and is hidden in onFinish. Each row shows only the document name.
 */
package com.telleren.gpscustomer.bll.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.ProtocolListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ProtocolActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, ProtocolActivity.class);
        context.startActivity(starter);
    }

    RecyclerView recyclerView;
    MyAdapter adapter;

    private void loadProtocols() {
        showLoading("请稍等...");
        // The signed parameter map comes from RequestSigner, and the app code is added afterwards
        // as one more request parameter.
        Map<String, Object> map = RequestSigner.buildSignedParams();
        map.put("appCode", "cango-carinway");
        ServiceFactory.createProtocolApi().getProtocolList(map).enqueue(new ResponseCallback<ProtocolListBean>() {
            @Override
            public void onRequestSuccess(Call<ProtocolListBean> call, Response<ProtocolListBean> response, ProtocolListBean body) {
                // Each level of the response is checked for null before use; when any level is
                // missing, the list is left unchanged.
                if (body != null && body.getBody() != null && body.getBody().getModels() != null) {
                    adapter.setNewData(body.getBody().getModels());
                }
            }

            @Override
            public void onRequestError(Call<ProtocolListBean> call, Throwable t) {

            }

            @Override
            public void onFinish() {
                // Hides the indicator shown at the start of loadProtocols.
                hideLoading();
            }
        });
    }

    private void initViews() {
        TextView title = findViewById(R.id.tv_title);
        findViewById(R.id.iv_toolbar_back).setOnClickListener(view -> finish());
        title.setText("关于隐私政策");
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A null list gives the adapter an empty list to start from, and data arrives later
        // through setNewData.
        adapter = new MyAdapter(null);
        // The tapped row's ProtocolBean is passed to ProtocolHistoryActivity, which needs it to
        // load that document's versions.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> ProtocolHistoryActivity.start(ProtocolActivity.this, this.adapter.getItem(position)));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        // initViews must run before loadProtocols, since the response callback writes into the
        // adapter created there.
        initViews();
        loadProtocols();
    }

    public static class MyAdapter extends BaseQuickAdapter<ProtocolListBean.ProtocolBean, BaseViewHolder> {
        public MyAdapter(@Nullable List<ProtocolListBean.ProtocolBean> data) {
            super(R.layout.item_protocol, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProtocolListBean.ProtocolBean item) {
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
