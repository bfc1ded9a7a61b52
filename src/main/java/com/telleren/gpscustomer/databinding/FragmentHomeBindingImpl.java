/*
 * Concrete home-screen binding that fills licensePlateText from the user bean, and speedText,
 * cacheTimeText and locationText from the device position bean. The static tables tell mapBindings
 * how to fill a 17-slot array, which the private constructor hands to the parent's fields. Setters
 * and change callbacks only set bits in mDirtyFlags (0x1 user, 0x2 toolbar, 0x4 device position,
 * 0x8 invalidate all) and request a rebind. executeBindings later takes and clears the bits under
 * the lock, updates only the text views whose inputs changed, and runs the toolbar's pending
 * bindings.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.amap.api.maps.MapView;
import com.telleren.appbase.model.LoginBean;
import com.telleren.gpscustomer.R;
import com.telleren.gpscustomer.model.DevicePositionBean;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits in the root view and its binding lands in slot 5; slots 1 to 4 are the
        // bound text views, which have no id entry below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[] {"layout_common_toolbar"}, new int[] {5}, new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 6);
        sViewsWithIds.put(R.id.rl_card, 7);
        sViewsWithIds.put(R.id.tb_location, 8);
        sViewsWithIds.put(R.id.tb, 9);
        sViewsWithIds.put(R.id.cv0, 10);
        sViewsWithIds.put(R.id.tv_run, 11);
        sViewsWithIds.put(R.id.rl0, 12);
        sViewsWithIds.put(R.id.tv_flameout, 13);
        sViewsWithIds.put(R.id.tv_electric, 14);
        sViewsWithIds.put(R.id.tv_location, 15);
        sViewsWithIds.put(R.id.ll_driving, 16);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is user, 1 is toolbar and 2 is device position, matching
        // the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (CardView) bindings[10]
            , (LayoutCommonToolbarBinding) bindings[5]
            , (MapView) bindings[6]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[7]
            , (ToggleButton) bindings[9]
            , (ToggleButton) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[16]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The four bound text views have their tags cleared once mapped, like the root.
        this.licensePlateText.setTag(null);
        this.cacheTimeText.setTag(null);
        this.locationText.setTag(null);
        this.speedText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is in both masks used by executeBindings (0x9 and 0xc), so a full invalidate
            // refreshes all four texts.
            this.mDirtyFlags = 0x8L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is user and 3 is devicePosition; any other id returns false, so the caller
        // knows it was not handled.
        if (2 == variableId) {
            setUser((LoginBean.BodyBean.UserBean) variable);
        } else {
            if (3 != variableId) {
                return false;
            }
            setDevicePosition((DevicePositionBean.BodyBean) variable);
        }
        return true;
    }

    @Override
    public void setUser(@Nullable LoginBean.BodyBean.UserBean user) {
        // Moves this binding's listener on local field 0 from the previous user to the new one, so
        // later changes to the bean reach onChangeUser.
        updateRegistration(0, user);
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under the same id 2 used in setVariable, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setDevicePosition(@Nullable DevicePositionBean.BodyBean devicePosition) {
        // Registers on local field 2. For example, a new position sets only 0x4, so the next pass
        // reloads speed, cache time and location but leaves the plate text alone, because 0x4 &
        // 0x9 is 0.
        updateRegistration(2, devicePosition);
        this.mDevicePosition = devicePosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUser((LoginBean.BodyBean.UserBean) object, fieldId);
            case 1 :
                return onChangeToolbar((LayoutCommonToolbarBinding) object, fieldId);
            case 2 :
                return onChangeDevicePosition((DevicePositionBean.BodyBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(LoginBean.BodyBean.UserBean User, int fieldId) {
        // Only field id 0, the whole-object notification, marks the user dirty; a single-property
        // notification returns false and the text is not refreshed by it.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutCommonToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDevicePosition(DevicePositionBean.BodyBean DevicePosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so a setter running during
        // this pass leaves a fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userLICENSEPLATENO = null;
        java.lang.String devicePositionSPEED = null;
        java.lang.String devicePositionCACHETIME = null;
        // The variables are read once into locals, so every view in this pass uses the same beans.
        com.telleren.gpscustomer.model.DevicePositionBean.BodyBean devicePosition = mDevicePosition;
        com.telleren.appbase.model.LoginBean.BodyBean.UserBean user = mUser;
        java.lang.String devicePositionLOCATION = null;

        if ((dirtyFlags & 0xcL) != 0) {




                // With a null position the three strings stay null, so the speed, cache time and
                // location views are cleared.
                if (devicePosition != null) {
                    // read devicePosition.SPEED
                    devicePositionSPEED = devicePosition.getSPEED();
                    // read devicePosition.CACHETIME
                    devicePositionCACHETIME = devicePosition.getCACHETIME();
                    // read devicePosition.LOCATION
                    devicePositionLOCATION = devicePosition.getLOCATION();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {



                // A null user likewise clears the plate text.
                if (user != null) {
                    // read user.LICENSEPLATENO
                    userLICENSEPLATENO = user.getLICENSEPLATENO();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.licensePlateText, userLICENSEPLATENO);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.cacheTimeText, devicePositionCACHETIME);
            TextViewBindingAdapter.setText(this.locationText, devicePositionLOCATION);
            TextViewBindingAdapter.setText(this.speedText, devicePositionSPEED);
        }
        // The included toolbar is brought up to date on every pass, which is all that the toolbar
        // bit 0x2 leads to.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): devicePosition
        flag 3 (0x8L): null
    flag mapping end*/
}
