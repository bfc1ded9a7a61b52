/*
 * Concrete binding for dialog_signin with no variables, no observed fields and no included
 * layouts, so its dirty flag only records whether a full invalidation is pending. mapBindings
 * fills seven slots from the id table, and the private constructor passes them to the parent
 * fields. executeBindings only clears the flag, since there are no expressions to evaluate.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public class DialogSigninBindingImpl extends DialogSigninBinding {

    // IDs
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    // binding flag
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // The layout has no includes, so mapBindings receives null for that table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is left for the root. The six ids take slots 1 to 6 in the order listed.
        sViewsWithIds.put(R.id.rl_signIn_succeed, 1);
        sViewsWithIds.put(R.id.rl_signIn, 2);
        sViewsWithIds.put(R.id.tv_location_title, 3);
        sViewsWithIds.put(R.id.tv_location, 4);
        sViewsWithIds.put(R.id.btn_signIn, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    public DialogSigninBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six id entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing the bindings only marks this binding
        // clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flag matters, because no child binding is contained.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses. A non-zero value means a rebind is still
            // pending.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private DialogSigninBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed. rlSignIn comes from slot 2 and
        // rlSignInSucceed from slot 1, matching the id table.
        super(bindingComponent, root, 0
                , (Button) bindings[5]
                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[2]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the tag mapBindings read from the root RelativeLayout.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind call on that view returns it.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object object) {
        // The layout declares no variables, so any id is accepted without effect and the method
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

}
