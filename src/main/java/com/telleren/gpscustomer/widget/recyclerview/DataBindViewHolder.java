/*
 * A ViewHolder for BaseQuickAdapter lists that attaches a data binding to the item view as soon as
 * the holder is created.
 */
package com.telleren.gpscustomer.widget.recyclerview;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * DataBinding BaseQuickAdapter RecyclerView ViewHolder
 */
public class DataBindViewHolder extends BaseViewHolder {
    public DataBindViewHolder(View view) {
        super(view);
        DataBindingUtil.bind(view);
    }
}
