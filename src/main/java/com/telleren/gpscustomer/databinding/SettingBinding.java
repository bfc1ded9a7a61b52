/*
 * Typed handle for the settings screen layout: the logout button, the setting rows, the SOS
 * switch, the image cache text and the included toolbar binding. Each is set once in the
 * constructor and exposed as a public final field. The static inflate and bind helpers all resolve
 * to activity_setting. The short forms supply the default binding component and forward to the
 * deprecated forms, which do the actual inflating or binding.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

/**
 * activity_setting 的绑定: 设置页各行与 SOS 开关, 工具栏为包含的子绑定
 */
public abstract class SettingBinding extends ViewDataBinding {
    @NonNull
    public final Button btnLogout;

    @NonNull
    public final RelativeLayout rlAbout;

    @NonNull
    public final RelativeLayout rlImageCache;

    @NonNull
    public final RelativeLayout rlMessage;

    @NonNull
    public final RelativeLayout rlProtocol;

    @NonNull
    public final RelativeLayout rlShare;

    @NonNull
    public final RelativeLayout rlUpdate;

    @NonNull
    public final RelativeLayout rlUpdatePwd;

    @NonNull
    public final SwitchCompat switchSos;

    @NonNull
    public final LayoutCommonToolbarBinding toolbar;

    @NonNull
    public final TextView tvImageCache;

    /**
     * Parameters come in alphabetical order of field name, not layout order, so callers must
     * reorder their views to match.
     */
    protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnLogout, RelativeLayout rlAbout, RelativeLayout rlImageCache, RelativeLayout rlMessage, RelativeLayout rlProtocol, RelativeLayout rlShare, RelativeLayout rlUpdate, RelativeLayout rlUpdatePwd, SwitchCompat switchSos, LayoutCommonToolbarBinding toolbar, TextView tvImageCache) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.rlAbout = rlAbout;
        this.rlImageCache = rlImageCache;
        this.rlMessage = rlMessage;
        this.rlProtocol = rlProtocol;
        this.rlShare = rlShare;
        this.rlUpdate = rlUpdate;
        this.rlUpdatePwd = rlUpdatePwd;
        this.switchSos = switchSos;
        this.toolbar = toolbar;
        // Registers the toolbar binding, once stored, as a child of this binding.
        setContainedBinding(this.toolbar);
        this.tvImageCache = tvImageCache;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_setting; attachToRoot decides whether the new view is added to root.
        return (SettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the returned view is unattached.
        return (SettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting, null, false, component);
    }
    @Deprecated
    public static SettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from activity_setting.
        return (SettingBinding)bind(component, view, R.layout.activity_setting);
    }
}
