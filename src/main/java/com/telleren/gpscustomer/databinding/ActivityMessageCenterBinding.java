/*
 * Exposes the views of activity_message_center as typed fields: four item rows, each a
 * RelativeLayout with an ImageView icon numbered 0 to 3, plus the included common toolbar binding.
 * The static inflate and bind methods pass this layout's resource id to ViewDataBinding and cast
 * the result back to this type. The non-deprecated overloads supply DataBindingUtil's default
 * component, and the deprecated ones take it as an argument.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telleren.gpscustomer.R;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {

  /**
   * The numeric suffix pairs an icon with its row: ivIcon0 and rlItem0 are filled from ids iv0 and
   * rl0, and so on up to 3.
   */
  @NonNull
  public final ImageView ivIcon0;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final RelativeLayout rlItem0;

  @NonNull
  public final RelativeLayout rlItem1;

  @NonNull
  public final RelativeLayout rlItem2;

  @NonNull
  public final RelativeLayout rlItem3;

  @NonNull
  public final LayoutCommonToolbarBinding layoutToolbar;

  protected ActivityMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivIcon0, ImageView ivIcon1, ImageView ivIcon2,
      ImageView ivIcon3, RelativeLayout rlItem0, RelativeLayout rlItem1, RelativeLayout rlItem2,
      RelativeLayout rlItem3, LayoutCommonToolbarBinding layoutToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon0 = ivIcon0;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.rlItem0 = rlItem0;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.layoutToolbar = layoutToolbar;
    // The toolbar is registered as this binding's contained child once all view fields are set.
    setContainedBinding(this.layoutToolbar);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMessageCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching: the tree is inflated standalone, without layout parameters from
    // a parent.
    return (ActivityMessageCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
  }

  @Deprecated
  public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_message_center tree for the cast to
    // hold.
    return (ActivityMessageCenterBinding)ViewDataBinding.bind(component, view, R.layout.activity_message_center);
  }
}
