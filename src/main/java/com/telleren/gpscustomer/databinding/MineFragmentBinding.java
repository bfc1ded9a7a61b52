/*
 * Gives typed access to the views of the layout R.layout.fragment_mine, together with the bindable
 * user value that the layout's expressions read. Two images and four relative layouts are exposed
 * as final fields. setUser is abstract, so storing the user, registering for its changes and
 * scheduling the rebind all happen in MineFragmentBindingImpl. The static inflate and bind methods
 * create or look up the binding for that layout id through ViewDataBinding, either with a given
 * component or with DataBindingUtil's default one.
 */
package com.telleren.gpscustomer.databinding;

import com.telleren.gpscustomer.R;

/**
 * The class is abstract because setUser needs the subclass's dirty-flag handling. Instances come
 * only from that subclass.
 */
public abstract class MineFragmentBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.ImageView ivHeadPortrait;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivMessage;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlCarManager;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlFeedback;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlSetting;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlTitle;
    @android.databinding.Bindable
    protected com.telleren.appbase.model.LoginBean.BodyBean.UserBean mUser;

    /**
     * The views are already resolved when they arrive here. The text views that are filled from
     * mUser are not stored in this class but only in the subclass.
     */
    protected MineFragmentBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivHeadPortrait , android.widget.ImageView ivMessage , android.widget.RelativeLayout rlCarManager , android.widget.RelativeLayout rlFeedback , android.widget.RelativeLayout rlSetting , android.widget.RelativeLayout rlTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeadPortrait = ivHeadPortrait;
        this.ivMessage = ivMessage;
        this.rlCarManager = rlCarManager;
        this.rlFeedback = rlFeedback;
        this.rlSetting = rlSetting;
        this.rlTitle = rlTitle;
    }
    /**
     * The subclass stores the value, registers for its changes and schedules a rebind. A null
     * value is allowed and clears the bound texts.
     */
    public abstract void setUser(@android.support.annotation.Nullable com.telleren.appbase.model.LoginBean.BodyBean.UserBean User);
    @android.support.annotation.Nullable
    public com.telleren.appbase.model.LoginBean.BodyBean.UserBean getUser() {
        // Returns the value that setUser stored last.
        return mUser;
    }

    @android.support.annotation.NonNull
    public static MineFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static MineFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_mine under root and attaches it only when
        // attachToRoot is true. It returns the binding object for the new tree.
        return (MineFragmentBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static MineFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static MineFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        // Uses a null parent and no attach, so the caller must add the returned root view.
        return (MineFragmentBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }
    public static MineFragmentBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MineFragmentBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object component) {
        // Returns the binding for a view that was inflated earlier. The cast relies on the view
        // having come from R.layout.fragment_mine.
        return (MineFragmentBinding)android.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_mine);
    }
}
