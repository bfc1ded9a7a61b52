/*
 * Gives typed access to the views of the layout R.layout.item_car_manager, together with the
 * bindable carInfo value that the layout's expressions read. The logo image and the car-info text
 * are exposed as final fields. setCarInfo is abstract, so storing the value, registering for its
 * changes and scheduling the rebind all happen in ItemCarManagerBindingImpl. The static inflate
 * and bind methods create or look up the binding for that layout id through ViewDataBinding,
 * either with a given component or with DataBindingUtil's default one.
 */
package com.telleren.gpscustomer.databinding;

import com.telleren.gpscustomer.R;

/**
 * The class is abstract because setCarInfo needs the subclass's dirty-flag handling. Instances
 * come only from that subclass.
 */
public abstract class ItemCarManagerBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.ImageView ivLogo;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCarInfo;
    @android.databinding.Bindable
    protected com.telleren.gpscustomer.model.CarListBean.BodyBean carInfo;

    /**
     * The views are already resolved when they arrive here. Only the two views that have ids are
     * stored in this class, and the subclass keeps the other bound views to itself.
     */
    protected ItemCarManagerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView ivLogo , android.widget.TextView tvCarInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.tvCarInfo = tvCarInfo;
    }
    /**
     * The subclass stores the value, registers for its changes and schedules a rebind. A null
     * value is allowed and leads to empty text and a hidden tag.
     */
    public abstract void setCarInfo(@android.support.annotation.Nullable com.telleren.gpscustomer.model.CarListBean.BodyBean CarInfo);
    @android.support.annotation.Nullable
    public com.telleren.gpscustomer.model.CarListBean.BodyBean getCarInfo() {
        // Returns whatever setCarInfo stored last, without any copy or check.
        return carInfo;
    }

    @android.support.annotation.NonNull
    public static ItemCarManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static ItemCarManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // inflateInternal inflates R.layout.item_car_manager under root and attaches it only when
        // attachToRoot is true. It returns the binding object for the new tree.
        return (ItemCarManagerBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_car_manager, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static ItemCarManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static ItemCarManagerBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        // Uses a null parent and no attach, so the caller is responsible for placing the returned
        // root view.
        return (ItemCarManagerBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_car_manager, null, false, component);
    }
    public static ItemCarManagerBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCarManagerBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object component) {
        // Returns the binding for a view that was inflated earlier. The cast relies on the view
        // having come from R.layout.item_car_manager.
        return (ItemCarManagerBinding)android.databinding.ViewDataBinding.bind(component, view, R.layout.item_car_manager);
    }
}
