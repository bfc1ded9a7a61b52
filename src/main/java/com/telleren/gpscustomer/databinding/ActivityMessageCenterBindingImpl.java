/*
 * Concrete binding for activity_message_center that resolves the tree into ten slots, routes them
 * to the parent's fields and requests an initial rebind. No expressions are bound here. The dirty
 * bits only record that the toolbar changed (0x1) or that everything was invalidated (0x2), and
 * executeBindings clears them and runs the toolbar's pending bindings. Lifecycle owner,
 * invalidation and the pending check are forwarded to the included toolbar as well.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.telleren.gpscustomer.R;

public class ActivityMessageCenterBindingImpl extends ActivityMessageCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    	// Ten slots: 0 is the root RelativeLayout, 1 is the included toolbar binding, and 2 to 9
    	// are the views looked up by id below.
    	sIncludes = new ViewDataBinding.IncludedLayouts(10);
    	sIncludes.setIncludes(
    	    0
        	, new String[] {"layout_common_toolbar"}
        	, new int[] {1}
        	, new int[] {com.telleren.gpscustomer.R.layout.layout_common_toolbar});
    	// Rows and icons alternate: each rl id goes in an even slot and its iv in the next odd
    	// one, for example rl2 to 6 and iv2 to 7.
    	sViewsWithIds = new SparseIntArray();
    	sViewsWithIds.put(R.id.rl0, 2);
    	sViewsWithIds.put(R.id.iv0, 3);
    	sViewsWithIds.put(R.id.rl1, 4);
    	sViewsWithIds.put(R.id.iv1, 5);
    	sViewsWithIds.put(R.id.rl2, 6);
    	sViewsWithIds.put(R.id.iv2, 7);
    	sViewsWithIds.put(R.id.rl3, 8);
    	sViewsWithIds.put(R.id.iv3, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMessageCenterBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMessageCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order: icons come from slots 3, 5, 7 and 9, and rows
        // from 2, 4, 6 and 8. Mixing them up would fail the casts at construction.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass.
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
        // A pending toolbar alone is enough to report pending bindings here.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment, so an earlier toolbar bit 0x1 is folded into the full rebind.
            mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored and any id reports true.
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
            // Only fieldId 0 sets the toolbar bit; any other id returns false and leaves the flags
            // as they are.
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
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(layoutToolbar);
    }
}
