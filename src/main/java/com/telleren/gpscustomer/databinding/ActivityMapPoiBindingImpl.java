/*
 * Concrete binding for activity_map_poi: the constructor maps the inflated tree into four slots,
 * passes them to the parent's typed fields and schedules a first rebind. The layout has no
 * expressions of its own, so the dirty flags only decide when executeBindings runs. That method
 * merely clears them and runs the included toolbar's bindings. Lifecycle owner, invalidation and
 * the pending-bindings check are all passed on to the toolbar too.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telleren.gpscustomer.R;

public class ActivityMapPoiBindingImpl extends ActivityMapPoiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    	// Slot 0 is the root, and its include of layout_common_toolbar becomes a binding in slot
    	// 1; the 4 must match the slot count given to mapBindings.
    	sIncludes = new ViewDataBinding.IncludedLayouts(4);
    	sIncludes.setIncludes(
    	    0
        	, new String[] {"layout_common_toolbar"}
        	, new int[] {1}
        	, new int[] {com.telleren.gpscustomer.R.layout.layout_common_toolbar});
    	// Plain id lookups: tv_location lands in slot 2 and rv in slot 3.
    	sViewsWithIds = new SparseIntArray();
    	sViewsWithIds.put(R.id.tv_location, 2);
    	sViewsWithIds.put(R.id.rv, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMapPoiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMapPoiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, which onFieldChange treats as the toolbar binding; each cast
        // relies on the slot numbers fixed in the static block.
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag the root carried for mapping; setRootTag then attaches this binding to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so this overwrites the all-ones start value with 0x2
        // and asks for the first pass.
        invalidateAll();
    }
    /**
     * Sets the lifecycle owner on this binding and on the included toolbar binding.
     *
     * @param lifecycleOwner The lifecycle owner to be observed by this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: a pending 0x1 toolbar bit is absorbed into the full-invalidation
            // bit 0x2.
            mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored; every call returns true whatever the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
            // Cleared before the toolbar runs, so a change flagged during the pass stays set for
            // the next one.
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutToolbar);
    }
}
