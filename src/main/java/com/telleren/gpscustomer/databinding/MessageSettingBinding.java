/*
 * Typed handle for the message setting layout, whose only named part is the included toolbar
 * binding. The static inflate and bind helpers all resolve to activity_message_setting through the
 * shared ViewDataBinding entry points. The short forms fill in the default binding component and
 * forward to the deprecated forms, which do the work.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telleren.gpscustomer.R;

/**
 * activity_message_setting 的绑定: 只有工具栏
 */
public abstract class MessageSettingBinding extends ViewDataBinding {
    @NonNull
    public final LayoutCommonToolbarBinding toolbar;

    protected MessageSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutCommonToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // Runs after the field is assigned, and registers the stored toolbar binding as a child of
        // this one.
        setContainedBinding(this.toolbar);
    }

    @NonNull
    public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MessageSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MessageSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_setting, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false returns the view unattached and without parent
        // layout params.
        return (MessageSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_setting, null, false, component);
    }
    @Deprecated
    public static MessageSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_message_setting.
        return (MessageSettingBinding)bind(component, view, R.layout.activity_message_setting);
    }
}
