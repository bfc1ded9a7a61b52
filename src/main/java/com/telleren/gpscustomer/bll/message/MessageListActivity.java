/*
 * Shows one type of message as a paged, pull-to-refresh list and lets the user select and delete
 * items in an edit mode. The activity is the view half of MessageListContract. Refresh and
 * load-more callbacks ask MessageListPresenterImpl for a page, and the presenter answers through
 * showMessages and finishLoadMore. The pageIndex field and the editing flag are shared by the
 * refresh, load and edit paths. Deletes go through the presenter, whose success callback calls
 * refreshList, so the list reloads from page 1.
 */
package com.telleren.gpscustomer.bll.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CheckBox;

import com.jakewharton.rxbinding2.view.RxView;

import com.telleren.appbase.view.activity.BaseActivity;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.databinding.ActivityMessageListBinding;
import com.telleren.gpscustomer.model.MessageList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageListActivity extends BaseActivity
        implements MessageListContract.MessageListViewContract, OnRefreshLoadmoreListener, BaseQuickAdapter.OnItemClickListener
{
    /**
     * Mode codes pass through the presenter and come back in showMessages. There they decide
     * whether a page replaces the list or is appended to it.
     */
    public static final int REFRESH_MODE = 1;
    public static final int LOAD_MORE_MODE = 2;
    public static final String EXTRA_MESSAGE_TYPE = "messageType";
    public static final String EXTRA_TITLE = "title";

    private ActivityMessageListBinding binding;
    private MessageListPresenterImpl presenter;

    private String messageType;
    private String title;
    private MessageListAdapter adapter;
    /**
     * Holds the next page to request. It is reset to 1 on refresh and advanced by each non-null
     * page in showMessages.
     */
    private int pageIndex = 1;

    /**
     * True while the selection checkboxes are shown. It is set last in setEditMode, so
     * setSelectAll and the item clicks inside that call still see the old state.
     */
    private boolean editing = false;

    public static void start(Context context, String messageType, String title)
    {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra(EXTRA_MESSAGE_TYPE, messageType);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    private void readIntentExtras()
    {
        messageType = getIntent().getStringExtra(EXTRA_MESSAGE_TYPE);
        title = getIntent().getStringExtra(EXTRA_TITLE);
    }

    @SuppressLint("CheckResult")
    private void initViews()
    {
        binding.layoutToolbar.ivBack.setOnClickListener(v -> finish());
        binding.layoutToolbar.tvTitle.setText(title);
        binding.rvMessages.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageListAdapter(R.layout.item_message_list);
        binding.rvMessages.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadmoreListener(this);
        // The edit button toggles the mode. With no messages, showMessages hides this button.
        binding.layoutToolbar.tvEdit.setOnClickListener(v -> setEditMode(!editing));
        // Each tap applies the pending state, then flips it. Starting from true, the first tap
        // selects all and the second tap clears all.
        binding.tvTabOne.setOnClickListener(v -> setSelectAll(selectAllPending));//我本地使用一个变量控制全选和取消全选
        //单击删除按钮时删除选中的项目

        RxView.clicks(binding.tvTabTwo)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(v -> deleteSelected());
        adapter.setOnItemClickListener(this);
    }

    /**
     * The value the next select-all tap will apply. setSelectAll always stores its opposite, so it
     * stays in step with the button text.
     */
    private boolean selectAllPending = true;

    /**
     * Writes the flag into every loaded bean and redraws the whole list. Calling it with false
     * also resets the button to "全选" and the pending state to true.
     */
    private void setSelectAll(boolean selectAll)
    {
        for (int i = 0; i < adapter.getData().size(); i++)
        {
            MessageList.BodyBean.ListBean bean = adapter.getData().get(i);
            bean.setSelect(selectAll);
        }
        adapter.notifyDataSetChanged();
        binding.tvTabOne.setText(selectAll ? "取消全选" : "全选");
        selectAllPending = !selectAll;
    }

    /**
     * 删除选中的项目
     */
    private void deleteSelected()
    {
        // Joins the IDs of the selected beans with commas. For IDs 5 and 9 it builds "5,9,", and
        // the substring below removes the trailing comma to give "5,9".
        StringBuilder sb = new StringBuilder();
        int selectCount = 0;
        for (int i = 0; i < adapter.getData().size(); i++)
        {
            MessageList.BodyBean.ListBean bean = adapter.getData().get(i);
            if (bean.isSelect())
            {
                sb.append(bean.getID()).append(",");
                selectCount++;
            }
        }
        String ids = sb.toString();
        // With nothing selected the method stops here. The substring call is never reached on an
        // empty string, where length - 1 would be -1.
        if (selectCount < 1) return;
        presenter.deleteMessage(ids.substring(0, ids.length() - 1));
    }

    @Override
    public void finishLoadMore()
    {
        // The presenter calls this when any load ends, success or failure. So it stops both
        // indicators, and it ends the refresh with no delay.
        binding.refreshLayout.finishRefresh(0);
        binding.refreshLayout.finishLoadmore();
    }

    @Override
    public void refreshList()
    {
        // Starts a refresh through the layout, which calls onRefresh. This resets the page to 1
        // and leaves edit mode.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void finishRefresh()
    {
        binding.refreshLayout.finishRefresh();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_list);
        readIntentExtras();
        initViews();
        // The presenter must exist before autoRefresh, because the refresh callback calls
        // presenter.loadMessages right away.
        presenter = new MessageListPresenterImpl(this);
        binding.refreshLayout.autoRefresh();
    }


    /**
     * 编辑状态下，整个item可点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        // Outside edit mode a tap on an item does nothing here.
        if (editing)
        {
            // getViewByPosition can return null when the row's view is not found, for example when
            // it is scrolled off screen. Null is checked before the toggle.
            CheckBox checkBox = (CheckBox) adapter.getViewByPosition(binding.rvMessages, position, R.id
                    .cb_notice_select);
            if (checkBox != null)
            {
                checkBox.setChecked(!checkBox.isChecked());
                MessageList.BodyBean.ListBean bean = this.adapter.getData().get(position);
                bean.setSelect(checkBox.isChecked());
                // Stores the toggled bean back at its position. The adapter then redraws that row
                // to match the checkbox.
                this.adapter.setData(position, bean);
            }
        }
    }

    /**
     * 设置编辑模式
     *
     * @param editMode true:编辑模式，false:退出编辑模式
     */
    private void setEditMode(boolean editMode)
    {
        binding.layoutToolbar.tvEdit.setText(editMode ? "完成" : "编辑");
        // rlContainer holds the select-all and delete buttons, so they appear only while editing.
        binding.rlContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);
        for (int i = 0; i < adapter.getData().size(); i++)
        {
            MessageList.BodyBean.ListBean bean = adapter.getData().get(i);
            // showSelect is the bean flag that shows or hides its checkbox. Rows loaded later keep
            // their own value, because only the loaded beans are changed here.
            bean.setShowSelect(editMode);
        }
        adapter.notifyDataSetChanged();
        // Leaving edit mode clears every selection, so none is still set when edit mode is entered
        // again.
        if (!editMode)
            setSelectAll(false);
        editing = editMode;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout)
    {
        // Requests the current pageIndex. After a successful refresh of page 1 it is 2, so the
        // first load-more asks for page "2".
        presenter.loadMessages(LOAD_MORE_MODE, messageType, String.valueOf(pageIndex));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout)
    {
        pageIndex = 1;
        // A refresh always leaves edit mode and clears selections before the new data arrives.
        setEditMode(false);
        presenter.loadMessages(REFRESH_MODE, messageType, String.valueOf(pageIndex));
    }

    @Override
    public void showMessages(int mode, List<MessageList.BodyBean.ListBean> list)
    {
        // A null list means the load failed or the body had no list. The data and pageIndex then
        // stay as they were, and only the empty view is set.
        if (list != null)
        {
            if (list.size() > 0)
            {
                binding.layoutToolbar.tvEdit.setVisibility(View.VISIBLE);
                binding.layoutToolbar.tvEdit.setTextColor(getResources().getColor(R.color.text_red));
                binding.layoutToolbar.tvEdit.setText(editing ? "完成" : "编辑");
            } else
            {
                // An empty page hides the edit button. The page index still advances below.
                binding.layoutToolbar.tvEdit.setVisibility(View.GONE);
            }
            // The index advances on any non-null page, even an empty one. So after three
            // successful loads it stands at 4.
            pageIndex++;
            switch (mode)
            {
                case REFRESH_MODE:
                    // Refresh replaces the whole list, including any beans whose showSelect or
                    // select flags were set. Load-more appends to the end.
                    adapter.replaceData(list);
                    break;
                case LOAD_MORE_MODE:
                    adapter.addData(list);
                    break;
            }
        }
        // Set after every response. The adapter shows this layout only while its data is empty.
        adapter.setEmptyView(R.layout.layout_empty, binding.rvMessages);
    }
}
