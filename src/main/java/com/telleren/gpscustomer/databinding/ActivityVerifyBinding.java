/*
 * Gives typed, non-null access to the views of the activity_verify layout: a button, a text view,
 * and an included toolbar layout that has its own binding. Callers get an instance through the
 * static inflate and bind methods. Each of these ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the activity_verify layout id, so the data binding registry picks the
 * concrete subclass. The constructor only stores views that a subclass has already located.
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
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public abstract class ActivityVerifyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnPutVer;
    @NonNull
    public final LayoutCommonToolbarBinding layoutCommonToolbar;
    @NonNull
    public final TextView tvPhone;

    protected ActivityVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnPutVer, LayoutCommonToolbarBinding layoutCommonToolbar, TextView tvPhone) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPutVer = btnPutVer;
        this.layoutCommonToolbar = layoutCommonToolbar;
        // Registers the toolbar binding as contained by this one, so rebind requests raised by the
        // toolbar are routed through this binding instead of being scheduled on their own.
        this.setContainedBinding(this.layoutCommonToolbar);
        this.tvPhone = tvPhone;
    }

    @NonNull
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; when attachToRoot is true the inflated
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The activity_verify layout id tells the registry which binding class to build, and the
        // result comes back already typed as this class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the view is returned detached and
        // gets no layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify, null, false, component);
    }

    @Deprecated
    public static ActivityVerifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the registry builds for an already inflated
        // view, and the result is cast to this type.
        return (ActivityVerifyBinding) ViewDataBinding.bind(component, view, R.layout.activity_verify);
    }

}
