/*
 * Lets the user pick a nearby point of interest instead of the raw location fix. A fragment starts
 * it for a result, passing a position and an address. It shows that address, runs one asynchronous
 * AMap POI search within 1000 m of the point and lists up to five hits. Tapping a hit returns its
 * coordinates and title. The extra keys and both codes are shared with SignInDialogFragment, which
 * reads the reply in its onActivityResult.
 */
package com.telleren.gpscustomer.bll.signin;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.ActivityMapPoiBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MapPoiActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, PoiSearch.OnPoiSearchListener {
    /**
     * Request code passed by startPoiPicker, which the dialog fragment matches when the result
     * comes back.
     */
    public static final int REQUEST_POI = 101;
    /**
     * A custom result code rather than RESULT_OK, and the caller checks for exactly this value.
     */
    public static final int RESULT_POI_PICKED = 102;
    private ActivityMapPoiBinding binding;
    private double longitude;
    private double latitude;
    private String address;
    private MapPoiAdapter adapter;

    /**
     * Starting through the fragment routes the result to that fragment's onActivityResult, not
     * only to the host activity.
     */
    public static void startPoiPicker(Fragment fragment, double longitude, double latitude, String address) {
        Intent intent = new Intent(fragment.getContext(), MapPoiActivity.class);
        intent.putExtra(SignInDialogFragment.EXTRA_LON, longitude);
        intent.putExtra(SignInDialogFragment.EXTRA_LAT, latitude);
        intent.putExtra(SignInDialogFragment.EXTRA_ADDRESS, address);
        fragment.startActivityForResult(intent, REQUEST_POI);
    }

    private void readIntentExtras() {
        // Missing extras fall back to 0 for the coordinates and null for the address.
        longitude = getIntent().getDoubleExtra(SignInDialogFragment.EXTRA_LON, 0);
        latitude = getIntent().getDoubleExtra(SignInDialogFragment.EXTRA_LAT, 0);
        address = getIntent().getStringExtra(SignInDialogFragment.EXTRA_ADDRESS);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_map_poi);
        // Extras must be read before setupViews, because both the shown address and the search
        // centre come from these fields.
        readIntentExtras();
        setupViews();
    }

    private void setupViews() {
        binding.layoutToolbar.tvTitle.setText("当前位置");
        binding.layoutToolbar.ivBack.setOnClickListener(v -> finish());

        binding.tvLocation.setText(address);

        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MapPoiAdapter(R.layout.item_map_poi);
        binding.rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // An empty keyword and type leave the search unfiltered by name, so the bound set below
        // alone limits the results to the area.
        PoiSearch.Query query = new PoiSearch.Query("", "");
        query.setPageSize(5);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        PoiSearch poiSearch = new PoiSearch(this, query);
        // LatLonPoint takes latitude first, and the radius is 1000 metres around the passed
        // position.
        PoiSearch.SearchBound searchBound = new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 1000);//设置周边搜索的中心点以及区域
        poiSearch.setBound(searchBound);
        poiSearch.setOnPoiSearchListener(this);
        // Results arrive later in onPoiSearched, and the list stays empty until then.
        poiSearch.searchPOIAsyn();//异步搜索

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data, which onPoiSearched fills with the search
        // results.
        PoiItem poiItem = this.adapter.getData().get(position);
        LatLonPoint location = poiItem.getLatLonPoint();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The POI title is returned as the address, not the snippet shown beneath it in the row.
        String address = poiItem.getTitle();

        Intent intent = new Intent();
        intent.putExtra(SignInDialogFragment.EXTRA_LAT, latitude);
        intent.putExtra(SignInDialogFragment.EXTRA_LON, longitude);
        intent.putExtra(SignInDialogFragment.EXTRA_ADDRESS, address);

        setResult(RESULT_POI_PICKED, intent);
        finish();
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int resultCode) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        // 1000 is the AMap success code, and with any other code the list keeps its current data,
        // which starts empty.
        if (resultCode == 1000) {
            adapter.replaceData(poiResult.getPois());
        }
        // Set after either branch, so a search that fails or finds nothing still shows the empty
        // layout.
        adapter.setEmptyView(R.layout.layout_empty, binding.rv);

    }
}
