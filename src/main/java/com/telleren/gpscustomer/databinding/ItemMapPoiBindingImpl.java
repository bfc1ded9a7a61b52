/*
 * Concrete binding for item_map_poi with no observed fields and nothing to compute. The
 * constructor finds the two TextViews by id and requests one rebind, and executeBindings only
 * resets the single dirty bit that invalidateAll sets.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telleren.gpscustomer.R;

public class ItemMapPoiBindingImpl extends ItemMapPoiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    	// Slot 0 is the root LinearLayout and the two ids take slots 1 and 2, three slots in all,
    	// as passed to mapBindings.
    	sViewsWithIds = new SparseIntArray();
    	sViewsWithIds.put(R.id.tv_location, 1);
    	sViewsWithIds.put(R.id.tv_location_address, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMapPoiBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMapPoiBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange has nothing to match and returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view writes follow; clearing the flag is the whole pass.
            this.mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // One bit covers every case, since nothing else is tracked.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is kept; any variableId reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
