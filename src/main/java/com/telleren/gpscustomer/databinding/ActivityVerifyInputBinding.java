/*
 * Gives typed, non-null access to the views of the activity_verify_input layout. These are a
 * button, an edit text, a countdown text view, six text views tvInput0 to tvInput5, a tip text
 * view, and an included toolbar that has its own binding. The constructor only stores the views a
 * subclass has located and registers the toolbar binding as contained. The static inflate and bind
 * methods all resolve through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * activity_verify_input layout id, so the data binding registry picks the concrete class. The
 * undeprecated overloads supply DataBindingUtil's default component.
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
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public abstract class ActivityVerifyInputBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button btnOk;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final LayoutCommonToolbarBinding layoutCommonToolbar;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView tvInput0;
    @NonNull
    public final TextView tvInput1;
    @NonNull
    public final TextView tvInput2;
    @NonNull
    public final TextView tvInput3;
    @NonNull
    public final TextView tvInput4;
    @NonNull
    public final TextView tvInput5;
    @NonNull
    public final TextView tvTip;

    protected ActivityVerifyInputBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnOk, EditText etInput, LayoutCommonToolbarBinding layoutCommonToolbar, TextView tvCountDown, TextView tvInput0, TextView tvInput1, TextView tvInput2, TextView tvInput3, TextView tvInput4, TextView tvInput5, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.etInput = etInput;
        this.layoutCommonToolbar = layoutCommonToolbar;
        // Registering the toolbar binding as contained routes its rebind requests through this
        // binding, so both update together.
        this.setContainedBinding(this.layoutCommonToolbar);
        this.tvCountDown = tvCountDown;
        this.tvInput0 = tvInput0;
        this.tvInput1 = tvInput1;
        this.tvInput2 = tvInput2;
        this.tvInput3 = tvInput3;
        this.tvInput4 = tvInput4;
        this.tvInput5 = tvInput5;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityVerifyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component; when attachToRoot is true the inflated view
        // is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityVerifyInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The activity_verify_input layout id tells the registry which binding class to create.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_input, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVerifyInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, by way of the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVerifyInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the view detached and without parent
        // layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_verify_input, null, false, component);
    }

    @Deprecated
    public static ActivityVerifyInputBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class the registry builds for the already inflated
        // view, and the result is cast to this type.
        return (ActivityVerifyInputBinding) ViewDataBinding.bind(component, view, R.layout.activity_verify_input);
    }

}
