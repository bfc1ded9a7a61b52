/*
 * Gives typed, non-null access to the views of the dialog_signin layout: a sign-in button, a close
 * image, two relative layouts named rlSignIn and rlSignInSucceed, and two text views. Unlike the
 * verify bindings it holds no included layout and registers no contained binding. The static
 * inflate and bind methods all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the dialog_signin layout id, so the data binding registry builds the concrete class. The
 * undeprecated overloads add DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public abstract class DialogSigninBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSignIn;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RelativeLayout rlSignIn;
    @NonNull
    public final RelativeLayout rlSignInSucceed;
    @NonNull
    public final TextView tvLocation;
    @NonNull
    public final TextView tvLocationTitle;

    /**
     * Stores the views exactly as the subclass located them. With no included layout, there is no
     * contained binding to register.
     */
    protected DialogSigninBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSignIn, ImageView ivClose, RelativeLayout rlSignIn, RelativeLayout rlSignInSucceed, TextView tvLocation, TextView tvLocationTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSignIn = btnSignIn;
        this.ivClose = ivClose;
        this.rlSignIn = rlSignIn;
        this.rlSignInSucceed = rlSignInSucceed;
        this.tvLocation = tvLocation;
        this.tvLocationTitle = tvLocationTitle;
    }

    @NonNull
    public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; with attachToRoot true the inflated view is attached to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogSigninBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The dialog_signin layout id is what makes the registry return this binding's concrete
        // class.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_signin, root, attachToRoot, component);
    }

    @NonNull
    public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogSigninBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached view without parent layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_signin, null, false, component);
    }

    @Deprecated
    public static DialogSigninBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the binding class for the already inflated view, and the result is
        // cast to this type.
        return (DialogSigninBinding) ViewDataBinding.bind(component, view, R.layout.dialog_signin);
    }

}
