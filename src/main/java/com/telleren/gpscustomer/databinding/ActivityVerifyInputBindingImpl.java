/*
 * Concrete binding for activity_verify_input that finds its views by slot index and tracks pending
 * work in a dirty bitmask. mapBindings fills a twelve-slot array from the id table and the toolbar
 * include, and the private constructor casts each slot to its parent field. Bit 0x1 marks a change
 * reported by the toolbar binding and bit 0x2 a full invalidation. executeBindings clears the mask
 * and runs the toolbar's pending bindings. Lifecycle owner and invalidate calls are forwarded to
 * the toolbar, so the two bindings always update together.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public class ActivityVerifyInputBindingImpl extends ActivityVerifyInputBinding {

    // IDs
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        // Twelve slots: slot 0 is the root LinearLayout and slot 1 the included toolbar. Slots 2
        // to 11 follow the id entries below in order.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"layout_common_toolbar"}, new int[]{1}, new int[]{R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_countDown, 2);
        // tv_input0 to tv_input5 take slots 3 to 8 in order. The constructor depends on this order
        // when it assigns tvInput0 to tvInput5.
        sViewsWithIds.put(R.id.tv_input0, 3);
        sViewsWithIds.put(R.id.tv_input1, 4);
        sViewsWithIds.put(R.id.tv_input2, 5);
        sViewsWithIds.put(R.id.tv_input3, 6);
        sViewsWithIds.put(R.id.tv_input4, 7);
        sViewsWithIds.put(R.id.tv_input5, 8);
        sViewsWithIds.put(R.id.et_input, 9);
        sViewsWithIds.put(R.id.btn_ok, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityVerifyInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[12] laid out as in the static tables. Slots with no
        // matching view in the layout would stay null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included toolbar the same lifecycle owner, so anything it observes follows
        // this screen's lifecycle.
        this.layoutCommonToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding's own flags are non-zero, or if the toolbar still has
        // pending work.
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
            // Assigns 0x2 rather than ORing it, so a pending 0x1 becomes 0x2. Any non-zero value
            // counts as dirty.
            this.mDirtyFlags = 2L;
        }
        // Invalidates the toolbar as well, then schedules a rebind of this binding.
        this.layoutCommonToolbar.invalidateAll();
        requestRebind();
    }

    private ActivityVerifyInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field type, so the indexes here must match sViewsWithIds: btnOk
        // from 10, etInput from 9, the countdown from 2, the six input views from 3 to 8, and
        // tvTip from 11. The count 1 is the single observed local field, the toolbar.
        super(bindingComponent, root, 1
                , (Button) bindings[10]
                , (EditText) bindings[9]
                , (LayoutCommonToolbarBinding) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag mapBindings read from the root layout.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on it finds the same binding.
        this.setRootTag(root);
        // Schedules the first rebind; the initial -1 flags already report pending work.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding. Other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeLayoutCommonToolbar((LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLayoutCommonToolbar(LayoutCommonToolbarBinding layoutCommonToolbar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-object change id. It sets bit 0x1 and returns true, which
            // asks for a rebind.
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
            // The mask is cleared before the toolbar runs, so changes made during the toolbar's
            // bindings mark this binding dirty again.
            this.mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.layoutCommonToolbar);
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object object) {
        // No variables exist in this layout, so any id is accepted without storing anything and
        // the method returns true.
        boolean variableSet = true;
        return variableSet;
    }

}
