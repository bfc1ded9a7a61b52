/*
 * Shows a month or week calendar above a pull-to-refresh list of one day's driving trips, and
 * opens a trip's track screen when a row is tapped. When the view is created, the fragment builds
 * the list adapter, the calendar adapter and the month pager, asks for the days that have GPS data
 * so they can be marked, and then selects today. Each way of choosing a day ends in loadRoutes,
 * which cancels any pending trip request and replaces the list. These are a calendar tap, a long
 * press on the title, pull-to-refresh and a user-info refresh event on RxBus. The pending trip
 * request and the GPS-days request are both cancelled when the view is destroyed.
 */
package com.telleren.gpscustomer.bll.route;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.orhanobut.logger.Logger;

import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.util.ToastUtils;
import com.telleren.appbase.lifecycle.fragment.RxLoadingFragment;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.api.ResponseCallback;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.model.GpsDaysBean;
import com.telleren.gpscustomer.model.RouteListBean;
import com.telleren.gpscustomer.util.AppSession;
import com.telleren.gpscustomer.util.DateUtils;
import com.telleren.gpscustomer.widget.CustomDayView;
import com.telleren.gpscustomer.widget.ThemeDayView;
import com.telleren.gpscustomer.bll.main.MainPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 行程Fragment
 */
public class RouteFragment extends RxLoadingFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener, View.OnLongClickListener {

    // 日历标题
    private TextView calendarTitle;
    // 日历适配器
    private CalendarViewAdapter calendarAdapter;
    // 月份翻页组件
    private MonthPager monthPager;
    // 列表
    private RecyclerView routeList;
    // 行程适配器
    private RouteListAdapter adapter;
    // 内容布局
    private CoordinatorLayout contentLayout;
    // 下拉刷新布局
    private SmartRefreshLayout refreshLayout;
    // 头部View
    private View headerView;
    // 日历范围
    private ArrayList<Calendar> calendars = new ArrayList<>();

    /**
     * Built in createCalendarListener before CalendarViewAdapter is constructed. It sends day taps
     * to setSelectedDate and taps on days of an adjacent month to the pager.
     */
    private OnSelectDateListener selectDateListener;
    // 当前页
    private int currentPage = MonthPager.CURRENT_DAY_INDEX;
    // 选择的日期
    private CalendarDate selectedDate;
    /**
     * Kept so the next loadRoutes call and onDestroyView can cancel a request that has not
     * returned yet.
     */
    private Call<RouteListBean> routeCall;
    /**
     * Replaced on each loadGpsDays call and cancelled only in onDestroyView.
     */
    private Call<GpsDaysBean> gpsDaysCall;
    /**
     * Set to true after the first selectToday, so a later view of the same fragment instance takes
     * the loadRoutes branch in onViewCreated.
     */
    private boolean dataLoaded = false;

    /**
     * Removes every footer before adding one newly inflated footer, so repeated calls leave a
     * single footer.
     */
    private void resetFooter() {
        adapter.removeAllFooterView();
        View footerView = getLayoutInflater().inflate(R.layout.footer_route_list, routeList, false);
        Logger.d(routeList.computeVerticalScrollExtent());
        adapter.addFooterView(footerView);
    }

    public static RouteFragment newInstance() {
        return new RouteFragment();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter passed in, which is the RouteListAdapter registered in
        // initRecyclerView. The IMEI comes from the current user info, and the times and stats
        // come from the tapped trip.
        RouteListBean.BodyBean route = (RouteListBean.BodyBean) adapter.getItem(position);
        TrackActivity.launch(getActivity(), RequestSigner.getUserInfo().getIMEI(), route.BEGTIME, route.ENDTIME, route.RUNMILES, route.AVGSPEED);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reloads the day that is already selected; the refresh animation is stopped in the
        // callback's onFinish.
        loadRoutes();
    }

    // 加载行程
    private void loadRoutes() {
        String imei = RequestSigner.getUserInfo().getIMEI();
        // The parts are not zero-padded, so a month of 3 and a day of 5 give "3" and "5", not "03"
        // and "05".
        String date = selectedDate.getYear() + "-" + selectedDate.getMonth() + "-" + selectedDate.getDay();
        // 先取消上一次未返回的请求, 它晚到的应答不能替换当前日期的列表
        if (routeCall != null)
            routeCall.cancel();
        routeCall = ServiceFactory.createAppApi().getDailyDriveInfoList(imei, date);
        routeCall.enqueue(new ResponseCallback<RouteListBean>() {

            @Override
            public void onRequestSuccess(Call<RouteListBean> call, Response<RouteListBean> response, RouteListBean result) {
                List<RouteListBean.BodyBean> routeList = result.body;
                // A null body and an empty body are handled the same way: showEmptyView clears the
                // list and shows the empty layout.
                if (routeList == null || routeList.size() == 0) {
                    showEmptyView();
                } else {
                    adapter.replaceData(result.body);
                }
            }

            @Override
            public void onRequestError(Call<RouteListBean> call, Throwable t) {
                // On a failed request the list is cleared as well, so a failure looks the same as
                // a day with no routes.
                // 已取消的请求 (被新的请求取代或视图已销毁) 不动列表
                if (call.isCanceled())
                    return;
                showEmptyView();
            }

            @Override
            public void onFinish() {
                // Stops both the loading overlay started by showDefaultLoading and any
                // pull-to-refresh animation.
                hideLoading();
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    private void initCalendar() {
        // Must run first, because the constructor below receives the current value of
        // selectDateListener; otherwise it would get null.
        createCalendarListener();
        // 让自定义天容器与MonthPager建立联系
        CustomDayView customDayView = new CustomDayView(getActivity(), R.layout.custom_day);
        calendarAdapter = new CalendarViewAdapter(getActivity(), selectDateListener, CalendarAttr.FirstDayOfWeek.Monday, customDayView);
        // Whenever the calendar switches between month and week mode, the trip list scrolls back
        // to its first row.
        calendarAdapter.setOnCalendarChangeListener(mode -> {
            routeList.scrollToPosition(0);
        });
        // Starts the asynchronous GPS-days request; its callback writes marks into
        // calendarAdapter, which is assigned just above.
        updateDateRange();
        initMonthPager();
    }

    private void initSelectedDate() {
        // A CalendarDate built with no arguments is used as today throughout this class, so the
        // selected day starts as today.
        selectedDate = new CalendarDate();
        updateTitle(selectedDate);
    }

    private void initRecyclerView() {
        adapter = new RouteListAdapter(R.layout.item_route_list, new ArrayList<>());
        adapter.setOnItemClickListener(this);
        // The 270dp height is the expanded month height that onClick animates back to when it
        // leaves week mode.
        monthPager.setViewHeight(Utils.dpToPx(getActivity(), 270));
        routeList.setHasFixedSize(true);
        routeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        routeList.setAdapter(adapter);
        // Binding gives the adapter the RecyclerView that showEmptyView's layout-based
        // setEmptyView inflates into.
        adapter.bindToRecyclerView(routeList);
        // initCalendar needs the bound routeList, monthPager and the adapter above.
        // initSelectedDate comes after it and writes the title of today's month.
        initCalendar();
        initSelectedDate();
    }

    private void createCalendarListener() {
        selectDateListener = new OnSelectDateListener() {

            @Override
            public void onSelectDate(CalendarDate date) {
                setSelectedDate(date);
            }

            @Override
            public void onSelectOtherMonth(int rowIndex) {
                // rowIndex is the calendar row of the tapped day, which the pager uses to move to
                // that month.
                monthPager.selectOtherMonth(rowIndex);
            }
        };
    }

    private void updateDateRange() {
        CalendarDate today = new CalendarDate();
        // 最近10年
        CalendarDate start = today.plusMonths(-120);
        CalendarDate end = today.plusMonths(1);
        loadGpsDays(start.getYear() + "-" + start.getMonth() + "-01", end.getYear() + "-" + end.getMonth() + "-01");
    }

    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        // Page alpha is sqrt(1 - |position|). A centred page (0) is fully opaque, a half-shifted
        // page (0.5) is about 0.71, and a page fully off screen (1) is transparent.
        monthPager.setPageTransformer(false, (page, position) -> page.setAlpha((float) Math.sqrt(1 - Math.abs(position))));

        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                calendars = calendarAdapter.getCalendars();
                // The adapter reuses a small list of Calendar views, so the pager position is
                // taken modulo its size. With 3 calendars, position 1000 maps to index 1.
                if (calendars.get(position % calendars.size()) != null) {
                    CalendarDate seedDate = calendars.get(position % calendars.size()).getSeedDate();
                    updateTitle(seedDate);
                    CalendarDate today = new CalendarDate();
                    // year*100+month turns a month into a comparable integer. December of year Y
                    // gives Y*100+12, which is below (Y+1)*100+1 for the next January.
                    int seedDateValue = seedDate.getYear() * 100 + seedDate.getMonth();
                    int todayValue = today.getYear() * 100 + today.getMonth();
                    // Forward paging is allowed while the shown month is not after the current
                    // one. This lets the user reach next month, the end of the GPS range, but not
                    // beyond it.
                    monthPager.setCanScrollLeft(seedDateValue <= todayValue);
                }
            }
        });
    }

    public void backToToday() {
        ToastUtils.showShort("已为您返回至今日");
        selectToday();
    }

    private void selectToday() {
        CalendarDate today = new CalendarDate();
        // Moves the calendar's selection to today; the selected date, the title and the list are
        // updated in the lines that follow.
        calendarAdapter.selectDate(today);
        updateTitle(today);
        selectedDate = today;
        // The overlay shown here is hidden in loadRoutes' onFinish.
        showDefaultLoading();
        loadRoutes();
    }

    private void applyDayTheme() {
        // Replaces the day view with the focus layout, redraws all cells and then selects today
        // again.
        ThemeDayView dayView = new ThemeDayView(getActivity(), R.layout.custom_day_focus);
        calendarAdapter.setDayView(dayView);
        calendarAdapter.notifyDataSetChanged();
        calendarAdapter.selectDate(new CalendarDate());
    }

    private void showEmptyView() {
        // The list is emptied first so the previous day's trips do not stay visible around the
        // empty layout.
        adapter.replaceData(new ArrayList<>());
        adapter.setEmptyView(R.layout.layout_empty);
    }

    @SuppressLint("CheckResult")
    private void subscribeRefreshEvent() {
        // The subscription is disposed at DESTROY_VIEW, and each view subscribes once from
        // onViewCreated. On a user-info refresh, updateDateRange re-reads the car ID and
        // loadRoutes re-reads the IMEI, both from RequestSigner's user info.
        RxBus.getInstance().toObservable(String.class).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(s -> {
            if (MainPresenter.USER_INFO_REFRESH_ACTION.equals(s)) {
                updateDateRange();
                loadRoutes();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_last_month:
                // Paging back is not gated by getCanScrollLeft, unlike the next-month button
                // below.
                monthPager.setCurrentItem(monthPager.getCurrentPosition() - 1);
                break;
            case R.id.iv_next_month:
                // 在可滑动时，下一月才能滑动
                if (monthPager.getCanScrollLeft()) {
                    monthPager.setCurrentItem(monthPager.getCurrentPosition() + 1);
                }
                break;
            case R.id.iv_toolbar_right://选择日期
                // In week mode the area expands to the full month height and the adapter switches
                // to month mode. Otherwise it collapses to one cell height and shows the week of
                // the pager's current row.
                if (calendarAdapter.getViewMode() == CalendarAttr.CalendarViewMode.WEEK) {
                    Utils.animateHeight(contentLayout, refreshLayout, monthPager.getViewHeight(), 200);
                    calendarAdapter.switchToMonth();
                } else {
                    Utils.animateHeight(contentLayout, refreshLayout, monthPager.getCellHeight(), 200);
                    calendarAdapter.setRowIndex(monthPager.getRowIndex());
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's returned view is discarded; this fragment inflates and returns its own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_route, container, false);
        // Every click and long-click listener set here is this fragment itself.
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        ImageView backView = view.findViewById(R.id.iv_toolbar_back);
        TextView titleView = view.findViewById(R.id.tv_title);
        ImageView toolbarRight = view.findViewById(R.id.iv_toolbar_right);
        toolbarRight.setOnClickListener(this);
        ImageView lastMonth = view.findViewById(R.id.iv_last_month);
        lastMonth.setOnClickListener(this);
        calendarTitle = view.findViewById(R.id.tv_calendar_title);
        calendarTitle.setOnLongClickListener(this);
        ImageView nextMonth = view.findViewById(R.id.iv_next_month);
        nextMonth.setOnClickListener(this);
        monthPager = view.findViewById(R.id.mp_calendar);
        routeList = view.findViewById(R.id.rv_route);
        contentLayout = view.findViewById(R.id.cl_content);
        refreshLayout = view.findViewById(R.id.srl_route);
        refreshLayout.setOnRefreshListener(this);

        titleView.setText("行程");
        backView.setVisibility(View.GONE);
        toolbarRight.setVisibility(View.VISIBLE);
        toolbarRight.setImageResource(R.drawable.icon_tan_calendar);
    }

    private void setSelectedDate(CalendarDate date) {
        selectedDate = date;
        updateTitle(date);
        showDefaultLoading();
        loadRoutes();
    }

    private void loadGpsDays(String beginTime, String endTime) {
        // Server days are parsed with the padded pattern and re-formatted without padding, the
        // same y-M-d form loadRoutes builds. For example, month 03 day 05 becomes "3-5".
        SimpleDateFormat yyyymmdd = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat yyyymmddEx = new SimpleDateFormat("yyyy-M-d", Locale.CHINA);

        // The car ID is read from user info at call time, so a user-info refresh sends the new
        // car's ID.
        int carId = RequestSigner.getUserInfo().getCARID();
        gpsDaysCall = ServiceFactory.createAppApi().getMonthlyGpsDays(String.valueOf(carId), beginTime, endTime, AppSession.getUserId());
        gpsDaysCall.enqueue(new ResponseCallback<GpsDaysBean>() {

            @Override
            public void onRequestSuccess(Call<GpsDaysBean> call, Response<GpsDaysBean> response, GpsDaysBean result) {
                // A null or empty body clears all existing marks.
                if (result.body == null || result.body.size() == 0) {
                    calendarAdapter.setMarkedDates(new HashMap<>());
                    return;
                }

                List<GpsDaysBean.BodyBean> days = result.body;
                HashMap<String, String> marks = new HashMap<>();

                for (int i = 0; i < days.size(); i++) {
                    GpsDaysBean.BodyBean day = days.get(i);
                    try {
                        // RDATE is cut by DateUtils.trimToDate before it is parsed.
                        String dayStr = DateUtils.trimToDate(day.RDATE);
                        Date date = yyyymmdd.parse(dayStr);
                        // Each marked day maps to the value "0".
                        marks.put(yyyymmddEx.format(date), "0");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                calendarAdapter.setMarkedDates(marks);
            }

            @Override
            public void onFinish() {
            }

            // A failed request leaves the current marks unchanged.
            @Override
            public void onRequestError(Call<GpsDaysBean> call, Throwable t) {
            }
        });
    }

    private void updateTitle(CalendarDate date) {
        // A null date leaves the title as it is.
        if (date == null) {
            return;
        }
        String month = String.valueOf(date.getMonth());
        // The month is padded to two digits, so 3 becomes "03" while 12 stays "12".
        if (month.length() < 2) {
            month = "0" + month;
        }

        calendarTitle.setText(String.format("%s-%s", date.getYear(), month));
    }

    @Override
    public boolean onLongClick(View view) {
        backToToday();
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling here pairs with the isCanceled check in loadRoutes' error callback, so a
        // request from a destroyed view does not touch the list.
        if (routeCall != null)
            routeCall.cancel();

        if (gpsDaysCall != null)
            gpsDaysCall.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume collapses the calendar to one cell height and shows the pager's current row,
        // which is week mode.
        Utils.animateHeight(contentLayout, refreshLayout, monthPager.getCellHeight(), 10);
        calendarAdapter.setRowIndex(monthPager.getRowIndex());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribed per view; the subscription ends when this view is destroyed.
        subscribeRefreshEvent();
        // The views are bound in onCreateView, before this runs. initRecyclerView must run before
        // selectToday, because selectToday uses calendarAdapter and the title view.
        initRecyclerView();
        // dataLoaded 存在 Fragment 上而不是视图上, 重建的视图不再选今天; 但适配器与日历每次重建,
        // initSelectedDate 已把日期重置为今天, 所以新的列表加载当天的行程
        if (!dataLoaded) {
            selectToday();
            dataLoaded = true;
        } else {
            loadRoutes();
        }
    }

}
