/*
 * Concrete binding for activity_verify that finds its views by slot index and keeps a dirty
 * bitmask that decides when a rebind is due. The static tables map the view ids and the included
 * toolbar to slots in a four-element array, which mapBindings fills and the private constructor
 * passes to the parent fields. Bit 0x1 records a change reported by the toolbar binding and bit
 * 0x2 records a full invalidation. executeBindings clears both bits and then runs the toolbar's
 * pending bindings. Lifecycle owner and invalidation calls are forwarded to the toolbar so parent
 * and child stay in step.
 */
package com.telleren.gpscustomer.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public class ActivityVerifyBindingImpl extends ActivityVerifyBinding {

    // IDs
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots in all. Slot 0 is the root, and it includes layout_common_toolbar into slot
        // 1. The entries below put the phone text view in slot 2 and the button in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_common_toolbar"}, new int[]{1}, new int[]{R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.btn_putVer, 3);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    // binding flag
    private long mDirtyFlags = -1L;

    public ActivityVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns an Object[4] filled according to the two
        // tables. The private constructor below reads slots 0 to 3 of it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner keeps LiveData observed inside the toolbar tied to the same
        // lifecycle as this binding.
        this.layoutCommonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the flag read. Work is pending if this binding's own flags are
        // non-zero, or if the toolbar reports pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutCommonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 becomes 0x2 instead of 0x3. Any non-zero
            // value is enough for hasPendingBindings and executeBindings.
            this.mDirtyFlags = 2L;
        }
        // Invalidates the toolbar too, so a full rebind also refreshes the included layout.
        this.layoutCommonToolbar.invalidateAll();
        requestRebind();
    }

    private ActivityVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Local field 0 is the toolbar binding,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (LayoutCommonToolbarBinding) bindings[1]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag the root layout carried for mapping, now that mapBindings has read it.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind call on that view finds it.
        this.setRootTag(root);
        // The initial -1 flags already mark everything dirty. This call also schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the toolbar binding, is observed. Any other id returns false,
        // meaning no rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutCommonToolbar((LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutCommonToolbar(LayoutCommonToolbarBinding layoutCommonToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change id, so such a change from the toolbar sets bit
            // 0x1 and returns true to request a rebind.
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the toolbar's bindings run, so a change arriving during
            // that call sets a fresh bit and still triggers a later rebind.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.layoutCommonToolbar);
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object object) {
        // The layout declares no variables, so every id is accepted, nothing is stored, and the
        // method returns true.
        boolean variableSet = true;
        return variableSet;
    }

}
