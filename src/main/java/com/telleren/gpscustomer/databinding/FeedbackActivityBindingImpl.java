/*
 * Resolves the views of the feedback layout and keeps the included toolbar binding in step with
 * this binding. The static tables give every view a fixed slot index. mapBindings fills an array
 * of nine slots from the tree, and the constructor hands those slots to the abstract parent. The
 * layout itself has no bound expressions, so the dirty-flag logic only tracks when the toolbar
 * needs a rebind. Rebinds are triggered by invalidateAll and by changes reported for local field
 * 0, and executeBindings then forwards to the toolbar binding.
 */
package com.telleren.gpscustomer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FeedbackActivityBindingImpl extends FeedbackActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: index 0 is the root RelativeLayout, index 1 is the included toolbar binding,
        // and indexes 2 to 8 are the views found by id.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        // Slot 0 (the root) contains the layout_common_toolbar include, and its binding goes into
        // slot 1. The constructor relies on this when it casts bindings[1].
        sIncludes.setIncludes(0, new String[] {"layout_common_toolbar"}, new int[] {1}, new int[] {com.telleren.gpscustomer.R.layout.layout_common_toolbar});
        // Maps each view id to its slot index. If an index here changes, the matching cast in the
        // private constructor must change with it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rag, 2);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rab0, 3);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rab1, 4);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rab2, 5);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.rab3, 6);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.et_input, 7);
        sViewsWithIds.put(com.telleren.gpscustomer.R.id.btn_commit, 8);
    }

    /**
     * Starts at -1L, with all bits set, so everything counts as dirty before the first pass. Bit
     * 0x1 marks a toolbar change, and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FeedbackActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the nine-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, because the toolbar binding is the only observed
        // field (local id 0). The casts follow the slot numbers from sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[2]
            , (com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag on the root layout view once the view has been mapped to its
        // slot.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view can find it.
        setRootTag(root);
        // Schedules the first binding pass and makes sure the toolbar is bound as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any earlier bits with the full-invalidation bit. The
                // lock guards mDirtyFlags, because change callbacks and executeBindings update the
                // same field.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included toolbar too, otherwise the child would keep its old state after
        // a full invalidation of this binding.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the toolbar also counts for this binding. Callers that flush when this
        // method returns true therefore also reach the child.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the toolbar, because the child binding does not
        // inherit it from the parent.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding registered through the constructor's field
                // count of 1. Any other id returns false, so no rebind follows.
                return onChangeToolbar((com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 on the toolbar marks this binding dirty, and returning
                        // true asks the base class for a rebind. Other field ids return false and
                        // leave the flags unchanged.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset under the lock before the work runs. A change that arrives
            // during the pass sets a bit again and so leads to another pass.
            mDirtyFlags = 0;
        }
        // The layout has no expressions of its own, so a pass here only runs the toolbar binding's
        // pending work.
        executeBindingsOn(toolbarBinding);
    }
}
