/*
 * Robolectric tests for the route tab of the main screen. Before each test, the tab is opened
 * through TestApp.openMainTab, the month pager and route list are looked up, and the test waits
 * until today's list holds only the empty view. Helpers read the calendar title, find a day's cell
 * on the pager's current page and collect marked days; openNovember pages back to November 2026,
 * where the trips on TestApp.server lie. The tests then click day cells, month arrows and list
 * rows, and check the rows, the TrackActivity intent, that a recreated view loads again, and that
 * a late reply for an earlier day leaves the list alone.
 */
package com.telleren.gpscustomer.bll.route;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.MonthPager;
import com.telleren.appbase.net.RetrofitFactory;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.bll.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 行程页 (主页的行程标签): 日历标记有 GPS 数据的日子, 选日列出行程, 翻月, 长按标题回到今天, 无行程显示空视图
 */
@RunWith(RobolectricTestRunner.class)
public class RouteFragmentTest {

    /**
     * All four fields are set again by open() before each test; the tests and helpers read views
     * only through these references.
     */
    private MainActivity host;
    private RouteFragment fragment;
    private MonthPager pager;
    private RecyclerView list;

    @Before
    public void open() {
        // Every later view lookup goes through the fragment this call returns, and its activity is
        // cast to MainActivity for intent checks.
        fragment = TestApp.openMainTab(R.id.rab1, RouteFragment.class);
        host = (MainActivity) fragment.getActivity();
        pager = fragment.getView().findViewById(R.id.mp_calendar);
        list = fragment.getView().findViewById(R.id.rv_route);
        // 今天没有行程: 列表为空视图
        TestApp.await(() -> list.getChildCount() == 1 && list.getChildAt(0).getId() == R.id.ll_empty);
    }

    private String title() {
        // The title is compared as year and two-digit month, for example "2026-11".
        return ((TextView) fragment.getView().findViewById(R.id.tv_calendar_title)).getText().toString();
    }

    // 当前页日历中某日的格子 (本月的第一个该数字)
    private View cell(int day) {
        // The adapter's page views are picked by current item modulo 3, so an item index of 7
        // reads page view 1.
        ViewGroup calendar = ((CalendarViewAdapter) pager.getAdapter()).getCalendars().get(pager.getCurrentItem() % 3);
        for (int i = 0; i < calendar.getChildCount(); i++) {
            View cell = calendar.getChildAt(i);
            // The first child whose date text equals the number wins; null is returned when no
            // cell shows it.
            if (String.valueOf(day).equals(((TextView) cell.findViewById(R.id.date)).getText().toString())) {
                return cell;
            }
        }
        return null;
    }

    private List<Integer> markedDays() {
        List<Integer> days = new ArrayList<>();
        // Only days 1 to 28 are scanned, so a marker on days 29 to 31 is never reported.
        for (int day = 1; day <= 28; day++) {
            View cell = cell(day);
            // A day counts as marked only when its cell exists and its maker view is VISIBLE.
            if (cell != null && cell.findViewById(R.id.maker).getVisibility() == View.VISIBLE) {
                days.add(day);
            }
        }
        return days;
    }

    // 展开整月后翻到 2026-11 (服务器上的行程所在月)
    private void openNovember() {
        fragment.getView().findViewById(R.id.iv_toolbar_right).performClick();
        CalendarDate today = new CalendarDate();
        // The click count is the gap in month indexes (year * 12 + month): a today three months
        // past November 2026 gives 3 clicks, and a zero or negative gap gives none.
        for (int i = today.getYear() * 12 + today.getMonth() - (2026 * 12 + 11); i > 0; i--) {
            fragment.getView().findViewById(R.id.iv_last_month).performClick();
        }
        // At least one marker means the month's GPS days have been drawn.
        TestApp.await(() -> markedDays().size() > 0);
    }

    @Test
    public void calendarMarksGpsDaysAndDayListsTrips() {
        openNovember();
        assertEquals("2026-11", title());
        List<Integer> expected = new ArrayList<>();
        expected.add(3);
        expected.add(5);
        // Only days 3 and 5 may carry a marker, in that order.
        assertEquals(expected, markedDays());

        cell(3).performClick();
        // The empty view has no tv_start, so this waits for two real trip rows and not just a
        // change in child count.
        TestApp.await(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.tv_start) != null);
        View first = list.getChildAt(0);
        assertEquals("上海市浦东新区", text(first, R.id.tv_start));
        assertEquals("世纪大道100号", text(first, R.id.tv_start2));
        assertEquals("张杨路500号", text(first, R.id.tv_end2));
        assertEquals("08:00", text(first, R.id.tv_time));
        assertEquals("2.9km", text(first, R.id.tv_distance));
        assertEquals("15分钟", text(first, R.id.tv_take_time));
        // The speed agrees with the other figures: 2.9 km over 15 minutes, 2.9 / 0.25 h = 11.6
        // km/h.
        assertEquals("11.6km/h", text(first, R.id.tv_speed));
        // The second row is the later trip of the same day.
        assertEquals("18:00", text(list.getChildAt(1), R.id.tv_time));

        // 下一月 (12 月) 没有标记; 回到 11 月, 选中的 3 日不再显示标记
        fragment.getView().findViewById(R.id.iv_next_month).performClick();
        assertEquals("2026-12", title());
        assertEquals(new ArrayList<Integer>(), markedDays());
        fragment.getView().findViewById(R.id.iv_last_month).performClick();
        // subList(1, 2) is the list holding only 5.
        assertEquals(expected.subList(1, 2), markedDays());
    }

    private static String text(View row, int id) {
        // Fails with a cast error if the view under that id is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void dayWithoutTripsShowsEmptyLongPressReturnsToTodayAndNextStopsAfterOneMonth() {
        openNovember();
        cell(3).performClick();
        TestApp.await(() -> list.getChildCount() == 2);
        cell(4).performClick();
        // Day 4 has no trips, so the two rows of day 3 are replaced by the single empty view.
        TestApp.await(() -> list.getChildCount() == 1 && list.getChildAt(0).getId() == R.id.ll_empty);

        fragment.getView().findViewById(R.id.tv_calendar_title).performLongClick();
        // The long press must raise this toast and move both title and pager back to today's
        // month.
        assertEquals("已为您返回至今日", ShadowToast.getTextOfLatestToast());
        CalendarDate today = new CalendarDate();
        // %02d pads the month, so month 3 is shown as "-03".
        assertEquals(String.format("%d-%02d", today.getYear(), today.getMonth()), title());
        assertEquals(MonthPager.CURRENT_DAY_INDEX, pager.getCurrentItem());

        // 往后只能翻到下个月
        fragment.getView().findViewById(R.id.iv_next_month).performClick();
        // The second click must not move, so the title stays one month past today.
        fragment.getView().findViewById(R.id.iv_next_month).performClick();
        CalendarDate next = today.plusMonths(1);
        assertEquals(String.format("%d-%02d", next.getYear(), next.getMonth()), title());
    }

    @Test
    public void tappingTripOpensTrack() {
        openNovember();
        cell(5).performClick();
        // Day 5 has exactly one trip row.
        TestApp.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_start) != null);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The intent carries the device IMEI and the trip's start and end times in ISO form.
        assertEquals(TrackActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("861234567890001", intent.getStringExtra(TrackActivity.EXTRA_IMEI));
        assertEquals("2026-11-05T17:50:00", intent.getStringExtra(TrackActivity.EXTRA_START_TIME));
        assertEquals("2026-11-05T18:20:00", intent.getStringExtra(TrackActivity.EXTRA_END_TIME));
        // A second null read proves the tap started exactly one activity.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void recreatedViewLoadsTheDayAgain() {
        // 视图销毁后重建 (如从返回栈回来): 新的列表重新加载今天 (没有行程, 为空视图)
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The field list still points at the old RecyclerView, so the new one must be looked up.
        RecyclerView recreated = fragment.getView().findViewById(R.id.rv_route);
        TestApp.await(() -> recreated.getChildCount() == 1 && recreated.getChildAt(0).getId() == R.id.ll_empty);
    }

    @Test
    public void lateAnswerForTheDayBeforeDoesNotReplaceTheList() throws Exception {
        openNovember();
        cell(5).performClick();
        TestApp.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_start) != null);
        // 选 3 日, 等它的应答已交到主线程 (尚未处理)
        cell(3).performClick();
        // The app's Retrofit call factory is its OkHttpClient; once runningCallsCount falls to
        // zero, the day 3 call has finished off the main thread while the main looper has not run
        // its result yet.
        OkHttpClient client = (OkHttpClient) RetrofitFactory.getAppRetrofit().callFactory();
        while (client.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(20);
        }
        // 替身服务器应答时持有自身的锁: 持锁时改选 5 日, 其应答未到; 3 日晚到的应答不动列表
        synchronized (TestApp.server) {
            cell(5).performClick();
            // Running the looper here handles the queued day 3 answer while the day 5 request
            // cannot be answered.
            ShadowLooper.idleMainLooper();
            // One item is still day 5's single trip; taking the day 3 answer would have given two.
            assertEquals(1, ((RouteListAdapter) list.getAdapter()).getData().size());
        }
        TestApp.await(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.tv_start) != null);
        // Once the lock is released, day 5's own answer arrives, and its start time confirms which
        // day the list shows.
        assertEquals("2026-11-05T17:50:00", ((RouteListAdapter) list.getAdapter()).getData().get(0).BEGTIME);
    }
}
