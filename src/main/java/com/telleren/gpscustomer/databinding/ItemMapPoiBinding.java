/*
 * Binding for item_map_poi with two TextView fields, tvLocation and tvLocationAddress, and no
 * included layouts or variables of its own. The static inflate and bind methods hand this layout's
 * resource id to ViewDataBinding and cast the result back to this type. The overloads without a
 * component use DataBindingUtil's default.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public abstract class ItemMapPoiBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationAddress;

  protected ItemMapPoiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLocation, TextView tvLocationAddress) {
    // There is no contained binding to register, unlike the activity bindings that include the
    // toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocation = tvLocation;
    this.tvLocationAddress = tvLocationAddress;
  }

  @NonNull
  public static ItemMapPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMapPoiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMapPoiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMapPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemMapPoiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_map_poi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMapPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemMapPoiBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_map_poi, null, false, component);
  }

  @Deprecated
  public static ItemMapPoiBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated item_map_poi row for the cast to hold.
    return (ItemMapPoiBinding)ViewDataBinding.bind(component, view, R.layout.item_map_poi);
  }
}
