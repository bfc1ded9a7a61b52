/*
 * Typed references into layout_common_toolbar, the layout that the activity bindings here include:
 * seven ImageViews, five TextViews and the Toolbar itself. The constructor only stores the views
 * it is given and registers no contained binding of its own. Every static inflate and bind path
 * passes this layout's resource id to ViewDataBinding and casts the result back, using
 * DataBindingUtil's default component unless one is supplied.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public abstract class LayoutCommonToolbarBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  // 各页面对返回键与标题的其他称呼, 指向同一视图 (见 CommonToolbarBindingImpl)
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivToolbarBack;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvHint;

  // 右侧: 编辑文字 (消息列表), SOS 与签到图标 (首页)
  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final ImageView sosImage;

  @NonNull
  public final ImageView signInImage;

  /**
   * Thirteen view arguments, stored in the order given. Several share a type, so a swapped pair
   * would still compile but wire the wrong view to a field.
   */
  protected LayoutCommonToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMore, Toolbar toolbar, TextView tvTitle, TextView tvSubtitle,
      ImageView btnBack, ImageView ivToolbarBack, ImageView backView, TextView titleText,
      TextView tvHint, TextView tvEdit, ImageView sosImage, ImageView signInImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnBack = btnBack;
    this.ivToolbarBack = ivToolbarBack;
    this.backView = backView;
    this.titleText = titleText;
    this.tvHint = tvHint;
    this.tvEdit = tvEdit;
    this.sosImage = sosImage;
    this.signInImage = signInImage;
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the toolbar stays detached, and root, possibly null, lends only
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommonToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the same layout id that the including bindings list in their include tables.
    return (LayoutCommonToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_toolbar, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the toolbar gets no parent layout parameters.
    return (LayoutCommonToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_common_toolbar, null, false, component);
  }

  @Deprecated
  public static LayoutCommonToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated layout_common_toolbar tree for the cast to hold.
    return (LayoutCommonToolbarBinding)ViewDataBinding.bind(component, view, R.layout.layout_common_toolbar);
  }
}
