/*
 * Binding for item_message_list, exposing a selection CheckBox, a badge TextView and text views
 * for title, content and creation time, plus the MessageList.BodyBean.ListBean the row shows. The
 * concrete subclass supplies setBean, which fills the views from that bean, while getBean returns
 * the stored value. The static inflate and bind methods pass this layout's resource id to
 * ViewDataBinding and cast the result back.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.model.MessageList;

public abstract class ItemMessageListBinding extends ViewDataBinding {

  @Bindable
  protected MessageList.BodyBean.ListBean mBean;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final TextView tvNoticeBadge;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvTitle;

  protected ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSelect, TextView tvNoticeBadge, TextView tvContent, TextView tvCreateTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSelect = cbSelect;
    this.tvNoticeBadge = tvNoticeBadge;
    this.tvContent = tvContent;
    this.tvCreateTime = tvCreateTime;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete version stores the bean, observes it and schedules a rebind. Null is accepted and
   * leaves the checkbox unchecked and hidden and the texts null.
   */
  public abstract void setBean(@Nullable MessageList.BodyBean.ListBean Bean);

  @Nullable
  public MessageList.BodyBean.ListBean getBean() {
    // Null until setBean has been called.
    return mBean;
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent, as a standalone row.
    return (ItemMessageListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_list, null, false, component);
  }

  @Deprecated
  public static ItemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_message_list row.
    return (ItemMessageListBinding)ViewDataBinding.bind(component, view, R.layout.item_message_list);
  }
}
