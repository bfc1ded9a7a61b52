/*
 * Shows a list of strings in a full-width dialog pinned to the bottom of the screen, and reports
 * the tapped row to a listener supplied by the caller. The static show() method creates the
 * fragment, fills the static items list and stores the listener in a static field, so all
 * instances share this state. onViewCreated binds items to a RecyclerView through
 * BottomPopAdapter. A row tap passes the item to the listener and then dismisses the dialog;
 * cancel or dismiss sets the listener back to null.
 */
package com.telleren.gpscustomer.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.telleren.gpscustomer.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telleren.gpscustomer.widget.recyclerview.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出列表对话框
 */

public class BottomPopFragment extends DialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Static, so every instance shares it; onCancel and onDismiss set it back to null once the
     * dialog closes.
     */
    public static BottomPopItemListener listener;
    /**
     * 列表内容
     */
    private static List<String> items;

    /**
     * 显示列表，并设置选中监听
     *
     * @param strings  显示的数据
     * @param listener 监听
     */
    public static DialogFragment show(FragmentManager manager, List<String> strings, BottomPopItemListener listener) {
        DialogFragment infoFragment = new BottomPopFragment();
        // show() commits its transaction without running it at once, so onViewCreated runs later
        // and already sees the items filled in below.
        infoFragment.show(manager, null);

        // The static list is created on first use and reused after that; clearing it first keeps
        // rows from an earlier call out of this dialog.
        if (null == items) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        items.addAll(strings);
        BottomPopFragment.listener = listener;
        return infoFragment;
    }

    private void clearListener(){
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is built, so it is called here; STYLE_NO_FRAME drops
        // the default frame and custom_dlg supplies the theme.
        setStyle(STYLE_NO_FRAME, R.style.custom_dlg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_pop, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Button btnCancel = view.findViewById(R.id.btn_bottom_pop_cancel);
        btnCancel.setOnClickListener(this);

        RecyclerView recyclerView = view.findViewById(R.id.rv_bottom_pop);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        //分割线
        ListDividerDecoration mDividerDecoration = new ListDividerDecoration(getContext(), 1, getResources().getColor(R.color.line_gray), 0);
        recyclerView.addItemDecoration(mDividerDecoration);

        //设置布局
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BottomPopAdapter(R.layout.item_bottom_pop, items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the dialog exists. The window spans the full width, wraps its content and sits
        // at the bottom edge, and a touch outside it cancels the dialog.
        Window dialogWindow = getDialog().getWindow();
        if (null != dialogWindow) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.BOTTOM;
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setWindowAnimations(R.style.dialogBottomEnterAnim);
        }
    }

    /**
     * 取消时，清除监听
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        clearListener();
    }

    /**
     * 对话框关闭时，清除监听
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        clearListener();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The callback must come before dismiss(), because onDismiss sets the listener to null;
        // with no listener the dialog just closes.
        if (listener != null) {
            String data = (String) adapter.getItem(position);
            listener.onItemSelected(view, data, position);
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Closing with this button delivers no item and goes through onDismiss.
        if (view.getId() == R.id.btn_bottom_pop_cancel) {
            dismiss();
        }
    }

    /**
     * 列表选中回调监听
     */
    public interface BottomPopItemListener {
        /**
         * @param view 当前选中的view
         * @param item 选中的子项
         * @param pos  子项位置
         */
        void onItemSelected(View view, String item, int pos);
    }

    private class BottomPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        BottomPopAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            Button btnCentre = helper.getView(R.id.btn_bottom_pop_centre);
            btnCentre.setText(item);
            // With three items, position 0 gets the top selector, 1 the centre one and 2 the
            // bottom one; a single item gets the plain rectangle selector instead.
            if (getData().size() >= 2) {
                //设置第一个和最后一个的背景
                if (helper.getLayoutPosition() == 0) {
                    btnCentre.setBackgroundResource(R.drawable.selector_dialog_getpic_top);
                } else if (helper.getLayoutPosition() == getData().size() - 1) {
                    btnCentre.setBackgroundResource(R.drawable.selector_dialog_getpic_bown);
                } else {
                    btnCentre.setBackgroundResource(R.drawable.selector_dialog_getpic_centre);
                }
            } else {
                btnCentre.setBackgroundResource(R.drawable.selector_btn_rectangle);
            }
        }
    }
}
