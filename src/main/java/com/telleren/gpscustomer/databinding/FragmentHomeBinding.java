/*
 * Abstract binding for the home screen layout, holding the map, the vehicle info card with its
 * toggles and text views, and the included toolbar binding, all fixed in the constructor. Two
 * bindable variables, the logged-in user and the device position, live in protected fields. Their
 * setters are left to the subclass, which marks them dirty and schedules a rebind. The getters
 * only return the last value set, which is null before any set. The static inflate and bind
 * overloads all end in deprecated variants that pass R.layout.fragment_home to the base class.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.maps.MapView;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.model.DevicePositionBean;

public abstract class FragmentHomeBinding extends ViewDataBinding {

    /**
     * Filled from the view with id cv0.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LayoutCommonToolbarBinding toolbar;

    @NonNull
    public final MapView mapView;

    /**
     * Comes from the view with id rl0, while relativeLayout below comes from rl_card.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Comes from R.id.tb, while locationToggle below comes from R.id.tb_location.
     */
    @NonNull
    public final ToggleButton toggle;

    @NonNull
    public final ToggleButton locationToggle;

    /**
     * This view and cacheTimeText, locationText and speedText are the four views whose text is
     * bound: the plate comes from the user, and the other three come from the device position.
     */
    @NonNull
    public final TextView licensePlateText;

    @NonNull
    public final TextView cacheTimeText;

    @NonNull
    public final TextView locationText;

    @NonNull
    public final TextView electricText;

    @NonNull
    public final TextView flameoutText;

    /**
     * The view with id tv_location; it is separate from locationText, which shows the bound
     * position text.
     */
    @NonNull
    public final TextView locationLabel;

    @NonNull
    public final TextView runText;

    @NonNull
    public final TextView speedText;

    // 行驶中才显示的车速一栏 (HomeFragment 按 ACC 状态切换)
    @NonNull
    public final LinearLayout drivingIndicator;

    /**
     * Source of the plate number shown in licensePlateText; written only by setUser.
     */
    @Bindable
    protected LoginBean.BodyBean.UserBean mUser;

    /**
     * Supplies the speed, cache time and location texts; written by setDevicePosition.
     */
    @Bindable
    protected DevicePositionBean.BodyBean mDevicePosition;

    protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, LayoutCommonToolbarBinding toolbar, MapView mapView,
        LinearLayout linearLayout, RelativeLayout relativeLayout, ToggleButton toggle,
        ToggleButton locationToggle, TextView licensePlateText, TextView cacheTimeText,
        TextView locationText, TextView electricText, TextView flameoutText,
        TextView locationLabel, TextView runText, TextView speedText,
        LinearLayout drivingIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.toolbar = toolbar;
        // Links the toolbar's binding to this one, so its rebinds run with this binding's passes.
        setContainedBinding(this.toolbar);
        this.mapView = mapView;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.toggle = toggle;
        this.locationToggle = locationToggle;
        this.licensePlateText = licensePlateText;
        this.cacheTimeText = cacheTimeText;
        this.locationText = locationText;
        this.electricText = electricText;
        this.flameoutText = flameoutText;
        this.locationLabel = locationLabel;
        this.runText = runText;
        this.speedText = speedText;
        this.drivingIndicator = drivingIndicator;
    }
    /**
     * Overridden in FragmentHomeBindingImpl to register for the bean's change notifications, mark
     * it dirty and request a rebind.
     */
    public abstract void setUser(@Nullable LoginBean.BodyBean.UserBean user);
    @Nullable
    public LoginBean.BodyBean.UserBean getUser() {
        return mUser;
    }

    public abstract void setDevicePosition(@Nullable DevicePositionBean.BodyBean devicePosition);
    @Nullable
    public DevicePositionBean.BodyBean getDevicePosition() {
        return mDevicePosition;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentHomeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home, null, false, component);
    }
    @Deprecated
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
    }
}
