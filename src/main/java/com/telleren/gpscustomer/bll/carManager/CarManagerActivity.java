/*
 * Screen listing the user's cars. onCreate binds the layout, creates the presenter, wires the
 * views and starts the presenter, which loads the list into CarAdapter through showCars.
 * Pull-to-refresh reloads the list, and onLoadFinish closes the refresh indicator. Tapping a row
 * asks the presenter to make that car the default.
 */
package com.telleren.gpscustomer.bll.carManager;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.ActivityCarManagerBinding;
import com.telleren.gpscustomer.databinding.ItemCarManagerBinding;
import com.telleren.gpscustomer.model.CarListBean;
import com.telleren.gpscustomer.widget.recyclerview.DataBindViewHolder;

import java.util.List;

/**
 * 车辆管理: 用户的车辆列表, 默认车辆带标记, 点击其它车辆设为默认
 */
public class CarManagerActivity extends BaseActivity implements CarManagerContract.CarManagerView {
    private ActivityCarManagerBinding binding;
    private CarManagerPresenterImpl presenter;
    private CarAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CarManagerActivity.class));
    }

    private void initViews() {
        binding.toolbar.tvTitle.setText("车辆管理");
        binding.toolbar.ivToolbarBack.setOnClickListener(v -> finish());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CarAdapter();
        // The presenter field is read when the tap happens, so it only needs to be set before any
        // tap, which onCreate ensures.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> presenter.setDefaultCar(adapter.getItem(position)));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> presenter.loadCars());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_car_manager);
        presenter = new CarManagerPresenterImpl(this);
        initViews();
        // start runs after initViews, so the adapter exists before showCars can be called with
        // results.
        presenter.start();
    }

    @Override
    public void showCars(List<CarListBean.BodyBean> cars) {
        adapter.setNewData(cars);
    }

    @Override
    public void onLoadFinish() {
        binding.refreshLayout.finishRefresh();
    }

    static class CarAdapter extends BaseQuickAdapter<CarListBean.BodyBean, DataBindViewHolder> {
        CarAdapter() {
            super(R.layout.item_car_manager);
        }

        @Override
        protected void convert(DataBindViewHolder helper, CarListBean.BodyBean item) {
            // Reuses the binding attached to the row view; when getBinding returns null, the row
            // is left unfilled.
            ItemCarManagerBinding itemBinding = DataBindingUtil.getBinding(helper.itemView);
            if (itemBinding != null) {
                itemBinding.setCarInfo(item);
                // Brand and series are joined by one space, so brand A and series B give "A B"; a
                // null part prints as "null".
                itemBinding.tvCarInfo.setText(item.getCARBRANDNAME() + " " + item.getCARSERIESNAME());
                // Binds at once instead of on the next frame, so a recycled row does not briefly
                // show the previous car.
                itemBinding.executePendingBindings();
            }
        }
    }
}
