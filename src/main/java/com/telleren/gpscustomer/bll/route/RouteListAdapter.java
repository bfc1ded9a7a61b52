/*
 * Binds each route list item to one row: start and end addresses on two lines each, the start time
 * as a time of day, and distance, duration and average speed with their units appended ("km", "分钟"
 * for minutes, "km/h").
 */
package com.telleren.gpscustomer.bll.route;

import android.support.annotation.Nullable;

import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.model.RouteListBean;
import com.telleren.gpscustomer.util.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Route List Adapter
 */
public class RouteListAdapter extends BaseQuickAdapter<RouteListBean.BodyBean, BaseViewHolder> {

    /**
     * layoutResId is the row layout, and it must contain every view ID that convert writes to.
     */
    public RouteListAdapter(int layoutResId, @Nullable List<RouteListBean.BodyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteListBean.BodyBean item) {
        helper.setText(R.id.tv_start, item.BEGADDRESS1);
        helper.setText(R.id.tv_start2, item.BEGADDRESS2);
        helper.setText(R.id.tv_end, item.ENDADDRESS1);
        helper.setText(R.id.tv_end2, item.ENDADDRESS2);
        // BEGTIME goes through the same time-of-day formatter that TrackActivity uses for its
        // start and end labels.
        helper.setText(R.id.tv_time, DateUtils.formatTimeOfDay(item.BEGTIME));
        helper.setText(R.id.tv_distance, item.RUNMILES + "km");
        helper.setText(R.id.tv_take_time, item.RUNPERIOD + "分钟");
        helper.setText(R.id.tv_speed, item.AVGSPEED + "km/h");
    }
}
