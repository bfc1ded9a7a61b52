/*
 * Exercises the data tab of MainActivity against the stub server's seeded data for user 1001 and
 * car 2001. Each test starts from open, which switches to the tab and waits until the child
 * fragment in fl_report has a view and its bar_day describes today's mileage. The tests read that
 * description, the sign-in rows, the banner and the chart. They trigger reloads by a pull-down
 * gesture or an RxBus event, and check the week and month report links.
 */
package com.telleren.gpscustomer.bll.data;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telleren.appbase.util.RequestSigner;
import com.telleren.appbase.util.RxBus;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.api.ServiceFactory;
import com.telleren.gpscustomer.bll.main.MainActivity;
import com.telleren.gpscustomer.bll.splash.LinkWebActivity;
import com.telleren.gpscustomer.model.DailyInfoBean;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 数据页 (主页的数据标签): 默认车辆的日报、里程弧、最近签到、本月里程图、刷新与周报/月报
 */
@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {

    private MainActivity host;
    private DataFragment fragment;

    @Before
    public void open() {
        fragment = TestApp.openMainTab(R.id.rab2, DataFragment.class);
        host = (MainActivity) fragment.getActivity();
        // A view alone is not enough, because the assertions read bar_day's description, so open
        // also waits until it carries the today-mileage title.
        TestApp.await(() -> mileage().getView() != null && bar().getContentDescription().toString().startsWith("今日里程"));
    }

    /**
     * The fragment is looked up afresh on each call because a reload replaces it; the tests detect
     * a reload by comparing instances.
     */
    private Fragment mileage() {
        return fragment.getChildFragmentManager().findFragmentById(R.id.fl_report);
    }

    private View bar() {
        return mileage().getView().findViewById(R.id.bar_day);
    }

    private String text(int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void openShowsMileageSignInsAndChart() {
        // 今天 (12 月) 没有行程, 总里程由服务器按车辆 2001 的全部行程算出
        assertEquals("今日里程 0km", bar().getContentDescription().toString());
        // Clicking the bar switches its description from today's mileage to total mileage.
        bar().performClick();
        assertEquals("总里程 11km", bar().getContentDescription().toString());

        // 最近的签到在前: 种子里用户 1001 的两次在最后 (别的测试今天签过到时排在第一行)
        List<String> rows = new ArrayList<>();
        int[][] ids = {{R.id.ll_sign1, R.id.tv_sign1_time, R.id.tv_sign1_loc}, {R.id.ll_sign2, R.id.tv_sign2_time, R.id.tv_sign2_loc},
                {R.id.ll_sign3, R.id.tv_sign3_time, R.id.tv_sign3_loc}};
        for (int[] row : ids) {
            // Only visible rows count, since how many sign-ins show depends on what other tests in
            // the run have done; only the last two rows are compared.
            if (fragment.getView().findViewById(row[0]).getVisibility() == View.VISIBLE) {
                rows.add(text(row[1]) + " " + text(row[2]));
            }
        }
        assertEquals(Arrays.asList("11/05\n08:50 上海市浦东新区张杨路500号", "11/02\n08:55 上海市浦东新区世纪大道100号"),
                rows.subList(rows.size() - 2, rows.size()));
        // 横幅按会话里今日是否已签到
        assertEquals(AppSession.isUserSigned() ? R.drawable.banner_signin : R.drawable.banner_sign,
                shadowOf(fragment.getView().findViewById(R.id.tv_sign_status).getBackground()).getCreatedFromResId());

        // 本月没有行程, 图表无数据
        LineChart chart = fragment.getView().findViewById(R.id.lc_mileage);
        assertNull(chart.getData());
    }

    @Test
    public void chartShowsDailyMileageOfTheMonth() throws Exception {
        // 11 月的日报 (经应用的接口取得) 交给图表: 11-03 两次行程合计, 11-05 一次
        DailyInfoBean november = ServiceFactory.createAppApi().getDailyInfo("861234567890001", "2026-11-20", "1001").execute().body();
        DailyInfoChartFragment chartFragment = DailyInfoChartFragment.newInstance(november.body, "");
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, chartFragment).commitNow();

        LineChart chart = chartFragment.getView().findViewById(R.id.lc_mileage);
        ILineDataSet set = chart.getData().getDataSetByIndex(0);
        // Two entries for two trip days: the two November 3 trips are summed into one point of
        // 5.7, and November 5 gives 5.2.
        assertEquals(2, set.getEntryCount());
        assertEquals(5.7f, set.getEntryForIndex(0).getY(), 0.01f);
        assertEquals(5.2f, set.getEntryForIndex(1).getY(), 0.01f);
        assertEquals("11-03", chart.getXAxis().getFormattedLabel(set.getEntryForIndex(0).getX()));

        // 点选第二天: 标记显示其日期
        chart.highlightValue(set.getEntryForIndex(1).getX(), 0);
        // The chart's private marker field is read by reflection to check the text shown after
        // highlighting.
        View marker = ReflectionHelpers.getField(chart, "marker");
        assertEquals("2026-11-05", text((TextView) marker.findViewById(R.id.tvContent)));
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    // 在刷新布局上从上往下拖 (超过头部高度后松手)
    private void pullDown() {
        // The down, two moves and up are dispatched synchronously to the refresh view. The reload
        // it starts completes later, so callers wait with TestApp.await.
        View refresh = fragment.getView().findViewById(R.id.srl_data);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void pullDownAndSignInEventReload() {
        Fragment first = mileage();
        pullDown();
        // A reload counts as done once the child fragment has been replaced and the new one has a
        // view.
        TestApp.await(() -> mileage() != first && mileage().getView() != null);

        // 签到成功时会话已标记今日已签, 随后的事件让签到栏换成已签到横幅
        LoginBean.BodyBean.UserBean user = RequestSigner.getUserInfo();
        // The session is updated before the event is posted, so the rebuilt screen reads the
        // signed-in state.
        user.setIsSign("1");
        AppSession.setUserInfo(user);
        Fragment second = mileage();
        RxBus.getInstance().post("SignInTodaySucceed");
        TestApp.await(() -> mileage() != second && mileage().getView() != null);
        assertEquals(R.drawable.banner_signin, shadowOf(fragment.getView().findViewById(R.id.tv_sign_status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void failedReloadKeepsShownDataAndEndsRefresh() {
        // 服务器不认识的车: 请求失败, 已显示的内容不变, 刷新状态结束
        LoginBean.BodyBean.UserBean user = RequestSigner.getUserInfo();
        // The IMEI is changed in the session only after the first load, so only the reload uses
        // it.
        user.setIMEI("000000000000000");
        AppSession.setUserInfo(user);
        Fragment shown = mileage();
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.srl_data);
        pullDown();
        // isRefreshing is true straight after the gesture, which shows the pull started a refresh
        // before the failure ends it.
        assertTrue(refresh.isRefreshing());
        TestApp.await(() -> !refresh.isRefreshing());
        assertSame(shown, mileage());
        assertEquals("今日里程 0km", bar().getContentDescription().toString());
    }

    @Test
    public void reportButtonsOpenReportPageWithCarAndUser() {
        mileage().getView().findViewById(R.id.tv_week).performClick();
        Intent week = shadowOf(host).getNextStartedActivity();
        assertEquals(LinkWebActivity.class.getName(), week.getComponent().getClassName());
        // The report URLs carry the car and user ids as query parameters. Only the end of the URL
        // is checked, so the server host does not matter.
        assertTrue(week.getStringExtra(LinkWebActivity.EXTRA_URL).endsWith("/week.html?carID=2001&userID=1001"));
        assertEquals("我的周报", week.getStringExtra(LinkWebActivity.EXTRA_TITLE));

        mileage().getView().findViewById(R.id.tv_month).performClick();
        Intent month = shadowOf(host).getNextStartedActivity();
        assertTrue(month.getStringExtra(LinkWebActivity.EXTRA_URL).endsWith("/mouth.html?carID=2001&userID=1001"));
        assertEquals("我的月报", month.getStringExtra(LinkWebActivity.EXTRA_TITLE));
    }
}
