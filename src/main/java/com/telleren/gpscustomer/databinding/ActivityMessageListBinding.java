/*
 * Holds typed references into the activity_message_list layout: a RelativeLayout container, the
 * message RecyclerView, a SmartRefreshLayout, three tab TextViews and the included common toolbar
 * binding. The static inflate and bind methods all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id and cast the result back. They use
 * DataBindingUtil's default component unless one is passed in.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleren.gpscustomer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMessageListBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutCommonToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvTabOne;

  @NonNull
  public final TextView tvTabTwo;

  @NonNull
  public final TextView tvTabThree;

  /**
   * Views arrive already resolved by the concrete binding; the constructor only stores them, in
   * the order of its parameters.
   */
  protected ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContainer, RecyclerView rvMessages, SmartRefreshLayout refreshLayout,
      LayoutCommonToolbarBinding layoutToolbar, TextView tvTabOne, TextView tvTabTwo,
      TextView tvTabThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.rvMessages = rvMessages;
    this.refreshLayout = refreshLayout;
    this.layoutToolbar = layoutToolbar;
    // Links the toolbar binding into this one, as the other activity bindings that include it do.
    setContainedBinding(this.layoutToolbar);
    this.tvTabOne = tvTabOne;
    this.tvTabTwo = tvTabTwo;
    this.tvTabThree = tvTabThree;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false it stays detached and
    // root, possibly null, only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout parameters.
    return (ActivityMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
  }

  @Deprecated
  public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_message_list tree.
    return (ActivityMessageListBinding)ViewDataBinding.bind(component, view, R.layout.activity_message_list);
  }
}
