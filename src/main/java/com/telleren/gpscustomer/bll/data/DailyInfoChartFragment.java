/*
 * Draws one line chart of daily mileage for a month. newInstance stores the BodyBean, as a
 * Serializable, and a second string in the arguments. onCreate reads them back, onCreateView
 * inflates the layout and styles the chart, and onViewCreated adds the data. With no arguments, a
 * null body or an empty list, the chart is left without data.
 */
package com.telleren.gpscustomer.bll.data;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.orhanobut.logger.Logger;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.bll.data.chart.ChartMarkerView;
import com.telleren.gpscustomer.bll.data.chart.DateAxisFormatter;
import com.telleren.gpscustomer.bll.data.chart.DecimalAxisFormatter;
import com.telleren.gpscustomer.bll.data.chart.DecimalValueFormatter;
import com.telleren.gpscustomer.model.DailyInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本月每日里程折线图: 横轴为日期 (毫秒数), 纵轴为当日里程, 数据取自参数里的 BodyBean.monthDailyInfoList
 */
public class DailyInfoChartFragment extends Fragment {

    private static final String DAILY_INFO_KEY = "dailyInfo";
    private static final String PARAM2_KEY = "param2";
    // 横轴标签最小间隔: 一天
    private static final float ONE_DAY_MILLIS = 24 * 60 * 60 * 1000f;
    // 横坐标取当日正午: float 存毫秒数时精度约 2 分钟, 取零点会舍入到前一天
    private static final long HALF_DAY_MILLIS = 12 * 60 * 60 * 1000L;

    // DataFragment 在数据到达前放入的占位实例里为 null, 此时图表不画数据
    private DailyInfoBean.BodyBean body;
    private String param2;

    private LineChart lineChart;

    public DailyInfoChartFragment() {
    }

    public static DailyInfoChartFragment newInstance(DailyInfoBean.BodyBean body, String param2) {
        DailyInfoChartFragment fragment = new DailyInfoChartFragment();
        Bundle args = new Bundle();
        // Keeping the body in the arguments lets onCreate read it back, even after the system
        // recreates the fragment.
        args.putSerializable(DAILY_INFO_KEY, body);
        args.putString(PARAM2_KEY, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            body = (DailyInfoBean.BodyBean) getArguments().getSerializable(DAILY_INFO_KEY);
            param2 = getArguments().getString(PARAM2_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_data_chart, container, false);
        // lineChart must be assigned before initChart styles it and before onViewCreated calls
        // bindChartData.
        lineChart = rootView.findViewById(R.id.lc_mileage);
        initChart();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindChartData();
    }

    // 图表样式: 横轴在底部显示月-日, 纵轴只用左侧, 点选时显示日期标记
    private void initChart() {
        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        // Touch stays on, so tapping a point highlights it and shows the marker; scaling and
        // dragging are off, so the axis range stays fixed.
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);
        lineChart.setDragEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // With x in milliseconds, a granularity of 86,400,000 keeps the labels at least one day
        // apart.
        xAxis.setGranularity(ONE_DAY_MILLIS);
        xAxis.setValueFormatter(new DateAxisFormatter());

        YAxis axisLeft = lineChart.getAxisLeft();
        // Fixing the y minimum at 0 draws each day's mileage against a zero baseline instead of
        // the lowest value.
        axisLeft.setAxisMinimum(0);
        axisLeft.setValueFormatter(new DecimalAxisFormatter());
        lineChart.getAxisRight().setEnabled(false);

        // The marker gets the chart so it can place itself within the chart's bounds when a point
        // is highlighted.
        ChartMarkerView markerView = new ChartMarkerView(getActivity(), R.layout.chart_marker_view);
        markerView.setChartView(lineChart);
        lineChart.setMarker(markerView);
    }

    // 每日里程: RDATE (yyyy-MM-dd'T'HH:mm:ss) 当日正午的毫秒数作横坐标, RUNMILES 作纵坐标
    private void bindChartData() {
        if (body == null || body.monthDailyInfoList == null || body.monthDailyInfoList.size() == 0) {
            Logger.d("monthDailyInfoList为空");
            return;
        }
        // Parsing uses the device's default time zone, so each RDATE becomes an instant in that
        // local zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA);
        List<Entry> entries = new ArrayList<>();
        for (DailyInfoBean.BodyBean.MonthDailyInfoListBean item : body.monthDailyInfoList) {
            try {
                // Example: an RDATE at 00:00:00 parses to local midnight t, and the point is
                // placed at t + 43,200,000 ms. A date that fails to parse is logged and skipped,
                // and the remaining days are still plotted.
                entries.add(new Entry(dateFormat.parse(item.RDATE).getTime() + HALF_DAY_MILLIS, item.RUNMILES));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The label is never shown, because initChart disabled the legend.
        LineDataSet dataSet = new LineDataSet(entries, "每日里程");
        dataSet.setColor(Color.parseColor("#E53935"));
        dataSet.setCircleColor(Color.parseColor("#E53935"));
        dataSet.setLineWidth(2f);
        dataSet.setValueFormatter(new DecimalValueFormatter());
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        // The chart redraws with the new data, and animateX reveals it from left to right over
        // 1000 ms.
        lineChart.setData(new LineData(dataSet));
        lineChart.animateX(1000);
    }
}
