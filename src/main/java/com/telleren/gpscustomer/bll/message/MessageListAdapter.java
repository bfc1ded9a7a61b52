/*
 * Binds each message bean to its row through data binding. The row layout id is passed in at
 * creation, and the holder's item view is expected to carry an ItemMessageListBinding.
 */
package com.telleren.gpscustomer.bll.message;

import android.databinding.DataBindingUtil;

import com.telleren.gpscustomer.databinding.ItemMessageListBinding;
import com.telleren.gpscustomer.model.MessageList;
import com.telleren.gpscustomer.widget.recyclerview.DataBindViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MessageListAdapter extends BaseQuickAdapter<MessageList.BodyBean.ListBean, DataBindViewHolder>
{

    MessageListAdapter(int layoutResId)
    {
        super(layoutResId);
    }

    @Override
    protected void convert(DataBindViewHolder helper, MessageList.BodyBean.ListBean item)
    {
        // getBinding returns null when the view was not inflated with data binding. The row is
        // then left unbound instead of failing.
        ItemMessageListBinding binding = DataBindingUtil.getBinding(helper.itemView);
        if (binding != null)
        {
            binding.setBean(item);
            // Applies the new bean at once, not on the next frame, so a recycled row never shows
            // its previous message.
            binding.executePendingBindings();
        }
    }

}
