/*
 * Binds a user object to three text views: one shows the user name, and the two message views both
 * show the same head message. setUser and change callbacks from the user object set dirty bits and
 * schedule a rebind. executeBindings takes the bits under a lock and writes all three texts from
 * the current user. mapBindings fills ten slots: index 0 for the root, indexes 1 to 3 for the
 * bound text views, and indexes 4 to 9 for the views found by id.
 */
package com.telleren.gpscustomer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MineFragmentBindingImpl extends MineFragmentBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with ids go into this table. Slots 1 to 3 are filled from the views that have
        // expressions bound to them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rl_title, 4);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.iv_message, 5);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.iv_headPortrait, 6);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rl_car_manager, 7);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rl_feedback, 8);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rl_setting, 9);
    }

    /**
     * Bit 0x1 marks a change to the user, and bit 0x2 marks a full invalidation. executeBindings
     * reacts to either one through the mask 0x3. The starting value -1L makes the first pass run.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvUsername;
    @NonNull
    private final android.widget.TextView tvMessageTop;
    @NonNull
    private final android.widget.TextView tvMessageBottom;

    public MineFragmentBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root, the three bound text views and the six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MineFragmentBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count: the user, registered as local field 0, is the only
        // observed value. Each cast must match the slot from sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The three text views stay private because their text comes only from executeBindings.
        this.tvUsername = (android.widget.TextView) bindings[1];
        this.tvUsername.setTag(null);
        this.tvMessageTop = (android.widget.TextView) bindings[2];
        this.tvMessageTop.setTag(null);
        this.tvMessageBottom = (android.widget.TextView) bindings[3];
        this.tvMessageBottom.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first pass. If no user has been set, that pass writes null to all three
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidation bit, which is enough for
                // executeBindings to rewrite every text.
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
        // Variable id 2 maps to the user. The value is cast unchecked, so a value of another type
        // fails with a ClassCastException. For any other id the method returns false.
        if (2 == variableId) {
            setUser((com.telleren.appbase.model.LoginBean.BodyBean.UserBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.telleren.appbase.model.LoginBean.BodyBean.UserBean User) {
        // Registers this binding for change events from the new user as local field 0, which
        // replaces the previous registration. Events then come back through onFieldChange.
        updateRegistration(0, User);
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires property id 2, the same id that setVariable maps to the user, so observers of this
        // binding see the change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the user, is observed. Any other id returns false and does
                // not trigger a rebind.
                return onChangeUser((com.telleren.appbase.model.LoginBean.BodyBean.UserBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUser(com.telleren.appbase.model.LoginBean.BodyBean.UserBean User, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only a change event with field id 0 dirties the texts. Other field ids
                        // return false and leave the flags unchanged.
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
            // during this pass therefore leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String userUsername = null;
        java.lang.String staMessage = null;
        // Reads the user once, so the whole pass works on one object even if setUser runs at the
        // same time.
        com.telleren.appbase.model.LoginBean.BodyBean.UserBean user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {



                // When the user is null, both strings stay null. setText then receives null, and
                // all three views show no text.
                if (user != null) {
                    // read user.getUSERNAME()
                    userUsername = user.getUSERNAME();
                    // read user.getHeadMessage()
                    staMessage = user.getHeadMessage();
                }
        }
        // The texts are written only when a bit in 0x3 is set. Otherwise the views keep their
        // previous text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, userUsername);
            // The top and bottom message views both receive the same staMessage value. Changing
            // what one of them shows means splitting this value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageTop, staMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessageBottom, staMessage);
        }
    }
}
