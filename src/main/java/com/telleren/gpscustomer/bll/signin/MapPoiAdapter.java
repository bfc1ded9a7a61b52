/*
 * Binds each PoiItem from the POI search to one list row, putting the title in one text view and
 * the snippet in the other, through the data binding already attached to the row view.
 */
package com.telleren.gpscustomer.bll.signin;

import android.databinding.DataBindingUtil;

import com.amap.api.services.core.PoiItem;
import com.telleren.gpscustomer.databinding.ItemMapPoiBinding;
import com.telleren.gpscustomer.widget.recyclerview.DataBindViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class MapPoiAdapter extends BaseQuickAdapter<PoiItem, DataBindViewHolder> {
    MapPoiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(DataBindViewHolder helper, PoiItem item) {
        // If no binding is attached to the row view this is null, and the row is then left
        // unfilled.
        ItemMapPoiBinding binding = DataBindingUtil.getBinding(helper.itemView);
        if (binding != null) {
            binding.tvLocation.setText(item.getTitle());
            binding.tvLocationAddress.setText(item.getSnippet());
        }

    }
}
