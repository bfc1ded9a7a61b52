/*
 * Gives typed access to the views of the activity_map_poi layout: a RecyclerView, a location
 * TextView and the included common toolbar's own binding. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id and casts
 * the concrete result to this abstract type. The overloads without a component argument fill in
 * DataBindingUtil's default component.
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
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public abstract class ActivityMapPoiBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutCommonToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvLocation;

  protected ActivityMapPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, LayoutCommonToolbarBinding layoutToolbar, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.layoutToolbar = layoutToolbar;
    // Attaches the toolbar binding to this one as a contained child right after the field is
    // assigned, so the parent knows about it from construction on.
    setContainedBinding(this.layoutToolbar);
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static ActivityMapPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root (which may be null) only supplies layout parameters and the
    // tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMapPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMapPoiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityMapPoiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_poi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMapPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityMapPoiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_map_poi, null, false, component);
  }

  @Deprecated
  public static ActivityMapPoiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated activity_map_poi tree, and the cast
    // assumes that.
    return (ActivityMapPoiBinding)ViewDataBinding.bind(component, view, R.layout.activity_map_poi);
  }
}
