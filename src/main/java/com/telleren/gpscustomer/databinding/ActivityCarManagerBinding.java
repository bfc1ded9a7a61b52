/*
 * Typed handle for the car manager layout: it exposes the list, its pull-to-refresh container and
 * the included toolbar's own binding as final fields, set once in the constructor. Every inflate
 * and bind overload ends in one of the deprecated variants. Those pass
 * R.layout.activity_car_manager to the base class and cast the result, so they must only be used
 * with that layout. The short forms just supply DataBindingUtil's default component.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleren.gpscustomer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityCarManagerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LayoutCommonToolbarBinding toolbar;

    protected ActivityCarManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
        LayoutCommonToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        // Links the included toolbar binding to this one, so its rebinds run as part of this
        // binding's pass instead of on their own.
        setContainedBinding(this.toolbar);
    }

    @NonNull
    public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The view must be the root of an inflated activity_car_manager layout, because the layout id
     * passed at the end of this chain decides which binding is built.
     */
    public static ActivityCarManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCarManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_manager, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityCarManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityCarManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_manager, null, false, component);
    }
    @Deprecated
    public static ActivityCarManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCarManagerBinding)bind(component, view, R.layout.activity_car_manager);
    }
}
