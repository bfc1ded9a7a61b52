/*
 * Exercises MessageListActivity's paging, refresh, empty state, edit mode and deletion against the
 * messages TestApp.server holds for user 1001, who is made the session user before every test.
 * open builds the activity from an Intent and waits for the first refresh to end. list lays the
 * RecyclerView out so that rows exist before they are found or clicked. shownIds reads the adapter
 * data and serverIds reads the server's current messages, and the deletion tests compare both, so
 * a row removed on screen must also be gone on the server. The last test follows each of
 * MessageCenterActivity's four rows through to the list it opens.
 */
package com.telleren.gpscustomer.bll.message;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.TestApp;
import com.telleren.gpscustomer.model.MessageList;
import com.telleren.gpscustomer.util.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 消息列表: 分页、刷新、空视图、编辑、全选、删除; 消息中心的四个入口
 */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void login() {
        // Only the user id is set, and serverIds filters on the same 1001, so the screen and
        // server views stay comparable.
        LoginBean.BodyBean.UserBean user = new LoginBean.BodyBean.UserBean();
        user.setUSERID(1001);
        AppSession.setUserInfo(user);
    }

    // 服务器上该用户某类 (null 为全部) 消息的 ID
    private static List<Integer> serverIds(String type) {
        // A null type keeps every message of the user. Otherwise MessageType must equal type as a
        // string, so "4" matches only type-4 messages.
        return TestApp.server.messages().stream().filter(m -> m.userID == 1001 && (type == null || type.equals(m.MessageType)))
                .map(m -> m.ID).collect(Collectors.toList());
    }

    // 照 MineFragment / MessageCenterActivity 的方式打开, 等第一页到达
    private static MessageListActivity open(Intent intent) {
        // setup() takes the activity to resumed, which starts the first page request. Waiting
        // until the refresh layout stops refreshing means that page has ended before any
        // assertion.
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        TestApp.await(() -> !refresh(activity).isRefreshing());
        return activity;
    }

    private static MessageListActivity open(String type) {
        return open(new Intent().putExtra(MessageListActivity.EXTRA_MESSAGE_TYPE, type).putExtra(MessageListActivity.EXTRA_TITLE, "通知"));
    }

    private static SmartRefreshLayout refresh(MessageListActivity activity) {
        return activity.findViewById(R.id.srl_messages);
    }

    // 列表按 480x800 排版后返回
    private static RecyclerView list(MessageListActivity activity) {
        // The list is measured and laid out at 480x800 so that rows are bound before
        // findViewHolderForAdapterPosition or findViewById look them up.
        RecyclerView rv = activity.findViewById(R.id.rv_messages);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static List<Integer> shownIds(MessageListActivity activity) {
        List<Integer> ids = new ArrayList<>();
        // This reads the adapter's data list rather than child views, so it also counts rows
        // outside the 800-pixel viewport.
        for (MessageList.BodyBean.ListBean bean : ((MessageListAdapter) list(activity).getAdapter()).getData()) ids.add(bean.getID());
        return ids;
    }

    private static boolean editVisible(MessageListActivity activity) {
        return activity.findViewById(R.id.tv_edit).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pagesLoadAndRefresh() {
        // The (String) cast selects the type overload, so the type extra is null and all types are
        // listed.
        MessageListActivity activity = open((String) null);
        assertEquals("通知", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        List<Integer> page1 = shownIds(activity);
        assertEquals(serverIds(null).size(), page1.size());// 不足 20 条, 一页即全部
        assertTrue(editVisible(activity));

        refresh(activity).autoLoadmore();// 上拉: 第 2 页为空, 已有的行不变, 编辑按钮隐去
        TestApp.await(() -> !refresh(activity).isLoading());
        assertEquals(page1, shownIds(activity));
        assertFalse(editVisible(activity));

        refresh(activity).autoRefresh();// 下拉: 重新取第 1 页
        TestApp.await(() -> !refresh(activity).isRefreshing());
        assertEquals(page1, shownIds(activity));
        assertTrue(editVisible(activity));
    }

    @Test
    public void emptyResultShowsEmptyView() {
        // Type "9" yields no messages, and the empty view is found inside the RecyclerView, so it
        // is rendered as part of the list itself.
        MessageListActivity activity = open("9");
        assertTrue(shownIds(activity).isEmpty());
        assertNotNull(list(activity).findViewById(R.id.tv_empty));
        assertFalse(editVisible(activity));
    }

    @Test
    public void selectTwoRowsAndDelete() {
        MessageListActivity activity = open((String) null);
        List<Integer> before = shownIds(activity);
        // Edit mode shows the rl_container bar. Clicking rows 0 and 1 toggles their selection, and
        // row 0's checkbox must then be both shown and checked.
        activity.findViewById(R.id.tv_edit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_container).getVisibility());
        RecyclerView rv = list(activity);
        for (int i = 0; i < 2; i++) {
            rv.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        CheckBox first = list(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_notice_select);
        assertTrue(first.isShown() && first.isChecked());

        // tv_tab_two deletes the selection. The expected list is the original ids without the
        // first two, in the same order, and the await polls because the delete and reload finish
        // later.
        activity.findViewById(R.id.tv_tab_two).performClick();
        List<Integer> rest = new ArrayList<>(before.subList(2, before.size()));
        TestApp.await(() -> shownIds(activity).equals(rest));
        // Both deleted ids must be gone from the server too, and leaving edit mode hides the
        // bottom bar.
        assertFalse(serverIds(null).contains(before.get(0)) || serverIds(null).contains(before.get(1)));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_container).getVisibility());
    }

    @Test
    public void selectAllAndDelete() {
        // Type "4" needs at least one message. tv_tab_one switches to select-all and changes its
        // label to the cancel text, then delete must empty both the server's type-4 set and the
        // list, leaving the empty view.
        MessageListActivity activity = open("4");
        assertFalse(shownIds(activity).isEmpty());
        activity.findViewById(R.id.tv_edit).performClick();
        activity.findViewById(R.id.tv_tab_one).performClick();
        assertEquals("取消全选", ((TextView) activity.findViewById(R.id.tv_tab_one)).getText().toString());
        activity.findViewById(R.id.tv_tab_two).performClick();
        TestApp.await(() -> serverIds("4").isEmpty() && shownIds(activity).isEmpty());
        assertNotNull(list(activity).findViewById(R.id.tv_empty));
    }

    @Test
    public void deleteWithNothingSelectedSendsNothing() throws Exception {
        MessageListActivity activity = open((String) null);
        List<Integer> before = serverIds(null);
        activity.findViewById(R.id.tv_edit).performClick();
        activity.findViewById(R.id.tv_tab_one).performClick();// 全选
        activity.findViewById(R.id.tv_tab_one).performClick();// 再点: 取消全选
        assertEquals("全选", ((TextView) activity.findViewById(R.id.tv_tab_one)).getText().toString());
        activity.findViewById(R.id.tv_tab_two).performClick();
        // Nothing is selected after the toggle on and off, so delete must not add any fragment.
        // The 300 ms sleep and looper idle give any stray request time to land before the server
        // ids are compared with the snapshot, and edit mode stays on.
        assertTrue(activity.getSupportFragmentManager().getFragments().isEmpty());// 没有弹出"正在删除"
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before, serverIds(null));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_container).getVisibility());
    }

    @Test
    public void messageCenterEntriesOpenTheirType() {
        MessageCenterActivity center = Robolectric.setupActivity(MessageCenterActivity.class);
        int[] rows = {R.id.rl0, R.id.rl1, R.id.rl2, R.id.rl3};
        // Rows rl0 to rl3 map to types "2", "1", "3" and "4" in that order. Each click must start
        // MessageListActivity with that type, and opening that exact Intent must show the server's
        // ids for the type, compared as sets so display order does not matter.
        String[] types = {"2", "1", "3", "4"};
        for (int i = 0; i < rows.length; i++) {
            center.findViewById(rows[i]).performClick();
            Intent intent = shadowOf(center).getNextStartedActivity();
            assertEquals(MessageListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(types[i], intent.getStringExtra(MessageListActivity.EXTRA_MESSAGE_TYPE));
            assertEquals(new HashSet<>(serverIds(types[i])), new HashSet<>(shownIds(open(intent))));
        }
    }
}
