/*
 * Typed handle for the SOS screen layout: the waves view, the SOS button, the time text and the
 * included toolbar binding, each exposed as a public final field. The static inflate and bind
 * helpers all resolve to activity_sos. The short forms supply the default binding component and
 * forward to the deprecated forms, which do the inflating or binding.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.widget.BarWavesView;

/**
 * activity_sos 的绑定: 倒计时, 音量波形与求救按钮
 */
public abstract class SosBinding extends ViewDataBinding {
    @NonNull
    public final BarWavesView barWavesView;

    @NonNull
    public final Button btnSos;

    @NonNull
    public final LayoutCommonToolbarBinding toolbar;

    @NonNull
    public final TextView tvTime;

    /**
     * Parameters are in alphabetical order of field name, so callers pass the views in that order
     * rather than in layout order.
     */
    protected SosBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BarWavesView barWavesView, Button btnSos, LayoutCommonToolbarBinding toolbar, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barWavesView = barWavesView;
        this.btnSos = btnSos;
        this.toolbar = toolbar;
        // Registers the stored toolbar binding as a child of this one.
        setContainedBinding(this.toolbar);
        this.tvTime = tvTime;
    }

    @NonNull
    public static SosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SosBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_sos; attachToRoot decides whether the view is added to root.
        return (SosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sos, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SosBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view comes back unattached.
        return (SosBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sos, null, false, component);
    }
    @Deprecated
    public static SosBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_sos.
        return (SosBinding)bind(component, view, R.layout.activity_sos);
    }
}
