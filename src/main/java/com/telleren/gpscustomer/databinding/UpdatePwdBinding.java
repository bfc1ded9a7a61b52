/*
 * Typed handle for the password update layout: the OK button, the two password inputs and the
 * included toolbar binding, each exposed as a public final field. The static inflate and bind
 * helpers all resolve to activity_update_pwd. The short forms supply the default binding component
 * and forward to the deprecated forms, which do the inflating or binding.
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
import android.widget.EditText;

import com.telleren.gpscustomer.R;

/**
 * activity_update_pwd 的绑定: 两个密码输入框与确定按钮
 */
public abstract class UpdatePwdBinding extends ViewDataBinding {
    @NonNull
    public final Button btnOk;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final EditText etPwdAgain;

    @NonNull
    public final LayoutCommonToolbarBinding toolbar;

    /**
     * Parameters are in alphabetical order of field name, so callers pass the views in that order
     * rather than in layout order.
     */
    protected UpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnOk, EditText etPwd, EditText etPwdAgain, LayoutCommonToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.etPwd = etPwd;
        this.etPwdAgain = etPwdAgain;
        this.toolbar = toolbar;
        // Runs after the field is assigned, and registers the toolbar binding as a child of this
        // one.
        setContainedBinding(this.toolbar);
    }

    @NonNull
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static UpdatePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_update_pwd; attachToRoot decides whether the view is added to root.
        return (UpdatePwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_pwd, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view comes back unattached.
        return (UpdatePwdBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_pwd, null, false, component);
    }
    @Deprecated
    public static UpdatePwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_update_pwd.
        return (UpdatePwdBinding)bind(component, view, R.layout.activity_update_pwd);
    }
}
