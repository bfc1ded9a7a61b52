/*
 * Binds one car row from a CarListBean.BodyBean. The licence plate is shown as text, and the
 * ISDEFAULT value controls both the visibility of a tag view and the checked state of a checkbox.
 * setCarInfo and change callbacks from the bean set dirty bits and schedule a rebind.
 * executeBindings takes the bits under a lock and recomputes all three view properties from the
 * current bean. Six view slots are used: index 0 for the root, indexes 1 to 3 for the
 * expression-bound views, and indexes 4 and 5 for the views found by id.
 */
package com.telleren.gpscustomer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemCarManagerBindingImpl extends ItemCarManagerBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views that carry ids go into this table. Slots 1 to 3 are filled by mapBindings
        // from the views that have expressions bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.iv_logo, 4);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.tv_car_info, 5);
    }

    /**
     * Bit 0x1 marks a change to carInfo, and bit 0x2 marks a full invalidation. The mask 0x3 in
     * executeBindings reacts to either one. The starting value -1L makes the first pass run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvLicensePlate;
    @NonNull
    private final android.widget.TextView tvDefaultTag;
    @NonNull
    private final android.widget.CheckBox cbDefault;

    public ItemCarManagerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root, the three bound views and the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemCarManagerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count: carInfo, registered as local field 0, is the only
        // observed value.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The licence plate view, the default tag and the checkbox are kept private because their
        // content comes only from executeBindings.
        this.tvLicensePlate = (android.widget.TextView) bindings[1];
        this.tvLicensePlate.setTag(null);
        this.tvDefaultTag = (android.widget.TextView) bindings[2];
        this.tvDefaultTag.setTag(null);
        this.cbDefault = (android.widget.CheckBox) bindings[3];
        this.cbDefault.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first pass. If no bean has been set, that pass binds null values: empty
        // plate text, hidden tag and an unchecked box.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidation bit, which is enough to
                // make executeBindings recompute every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 maps to carInfo. The value is cast unchecked, so a value of another type
        // fails with a ClassCastException. For any other id the method returns false.
        if (1 == variableId) {
            setCarInfo((com.telleren.gpscustomer.model.CarListBean.BodyBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarInfo(@Nullable com.telleren.gpscustomer.model.CarListBean.BodyBean CarInfo) {
        // Registers this binding for change events from the new bean as local field 0, which
        // replaces the previous registration. Change events then come back through onFieldChange.
        updateRegistration(0, CarInfo);
        this.carInfo = CarInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 1, the same id that setVariable maps to carInfo, so observers of this
        // binding see the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the carInfo bean, is observed. Events for any other id
                // return false and do not trigger a rebind.
                return onChangeCarInfo((com.telleren.gpscustomer.model.CarListBean.BodyBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCarInfo(com.telleren.gpscustomer.model.CarListBean.BodyBean CarInfo, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only a change event with field id 0 dirties the row. Events with other
                        // field ids return false and leave the flags unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a copy of the flags and clears them in one locked step. A change that arrives
            // during this pass therefore sets a bit again and is bound in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carInfoLICENSEPLATENO = null;
        boolean booleanDefValue= false;
        int viewTagVisibility= 0;
        java.lang.String carInfoISDEFAULT = null;
        // Reads the bean once, so the whole pass works on one object even if setCarInfo runs at
        // the same time.
        com.telleren.gpscustomer.model.CarListBean.BodyBean carInfo = this.carInfo;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the bean is null, plate and ISDEFAULT both stay null. That gives no plate
                // text, a false flag, a GONE tag and an unchecked box.
                if (carInfo != null) {
                    // read carInfo.LICENSEPLATENO
                    carInfoLICENSEPLATENO = carInfo.getLICENSEPLATENO();
                    // read carInfo.ISDEFAULT
                    carInfoISDEFAULT = carInfo.getISDEFAULT();
                }


                // read String.valueOf(1)
                booleanDefValue = carInfoISDEFAULT == null? false:carInfoISDEFAULT.equals(String.valueOf(1));
            // Records in the local copy of the flags which branch of the flag expression was
            // taken: 0x8 when it is true and 0x4 when it is false.
            if((dirtyFlags & 0x3L) != 0) {
                if(booleanDefValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read (carInfoISDEFAULT == null? false:carInfoISDEFAULT.equals(String.valueOf(1))) ? View.VISIBLE : View.GONE
                viewTagVisibility = ((booleanDefValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The views are written only when a bit in 0x3 is set. Without a set or invalidation, the
        // views keep their previous state.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLicensePlate, carInfoLICENSEPLATENO);
            // Example: ISDEFAULT "1" equals String.valueOf(1), so the flag is true, the tag is
            // VISIBLE and the box is checked. Any other text, such as "0", gives GONE and
            // unchecked.
            this.tvDefaultTag.setVisibility(viewTagVisibility);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbDefault, booleanDefValue);
        }
    }
}
