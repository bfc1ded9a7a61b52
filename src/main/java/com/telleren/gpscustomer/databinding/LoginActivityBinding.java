/*
 * Gives typed access to the views of the layout R.layout.activity_login: two buttons, two
 * checkboxes, four text inputs, three linear layouts, five text views and the binding of an
 * included toolbar layout. The static inflate methods build a new tree from that layout and the
 * bind methods attach to an existing one. Both go through ViewDataBinding with the same layout id,
 * so the cast back to this type relies on that id. Overloads without a component argument pass
 * DataBindingUtil's default component. LoginActivityBindingImpl resolves every view and hands them
 * to the constructor, which stores each one in a final field and links the toolbar as a child
 * binding.
 */
package com.telleren.gpscustomer.databinding;

import com.telleren.gpscustomer.R;

/**
 * The class is abstract, so instances come only from the layout-specific subclass. Callers use the
 * public final fields after inflate or bind returns.
 */
public abstract class LoginActivityBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.Button btnLogin;
    @android.support.annotation.NonNull
    public final android.widget.Button btnLoginSms;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox cbProtocol1;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox cbProtocol2;
    @android.support.annotation.NonNull
    public final android.widget.EditText etPhone;
    @android.support.annotation.NonNull
    public final android.widget.EditText etPhoneSms;
    @android.support.annotation.NonNull
    public final android.widget.EditText etPwd;
    @android.support.annotation.NonNull
    public final android.widget.EditText etVerSms;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llLogin;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llLoginPhone;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llLoginSms;
    /**
     * This field holds the binding object of the included toolbar layout, not a plain view. Its
     * lifetime is linked to this binding in the constructor.
     */
    @android.support.annotation.NonNull
    public final com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding toolbarBinding;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvProtocol1;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvProtocol2;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPwd;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSms;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvVer;

    /**
     * The constructor takes the seventeen views in the order the fields are declared. The subclass
     * matches each argument to a slot index by cast, so reordering the parameters without changing
     * those casts would put views into the wrong fields.
     */
    protected LoginActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button btnLogin , android.widget.Button btnLoginSms , android.widget.CheckBox cbProtocol1 , android.widget.CheckBox cbProtocol2 , android.widget.EditText etPhone , android.widget.EditText etPhoneSms , android.widget.EditText etPwd , android.widget.EditText etVerSms , android.widget.LinearLayout llLogin , android.widget.LinearLayout llLoginPhone , android.widget.LinearLayout llLoginSms , com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding toolbarBinding , android.widget.TextView tvProtocol1 , android.widget.TextView tvProtocol2 , android.widget.TextView tvPwd , android.widget.TextView tvSms , android.widget.TextView tvVer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogin = btnLogin;
        this.btnLoginSms = btnLoginSms;
        this.cbProtocol1 = cbProtocol1;
        this.cbProtocol2 = cbProtocol2;
        this.etPhone = etPhone;
        this.etPhoneSms = etPhoneSms;
        this.etPwd = etPwd;
        this.etVerSms = etVerSms;
        this.llLogin = llLogin;
        this.llLoginPhone = llLoginPhone;
        this.llLoginSms = llLoginSms;
        this.toolbarBinding = toolbarBinding;
        // Marks the toolbar binding as contained in this one, so the base class handles it as a
        // child of this binding. Fields assigned after this call do not take part in it.
        setContainedBinding(this.toolbarBinding);
        this.tvProtocol1 = tvProtocol1;
        this.tvProtocol2 = tvProtocol2;
        this.tvPwd = tvPwd;
        this.tvSms = tvSms;
        this.tvVer = tvVer;
    }

    @android.support.annotation.NonNull
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // inflateInternal inflates R.layout.activity_login under root and attaches it only when
        // attachToRoot is true. It returns the binding object created for the new tree.
        return (LoginActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        // Uses a null parent and no attach, so the returned root view has no parent and the caller
        // must place it.
        return (LoginActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }
    public static LoginActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object component) {
        // Returns the binding for a view that was inflated earlier. The cast relies on the view
        // having come from R.layout.activity_login.
        return (LoginActivityBinding)android.databinding.ViewDataBinding.bind(component, view, R.layout.activity_login);
    }
}
