/*
 * Binds the message list screen's views to typed fields and keeps the included toolbar binding in
 * step with this one. The constructor maps the view tree once into a slot array, using the include
 * and id tables built in the static block. It then hands each slot to the superclass in that
 * class's own parameter order. A single long of dirty bits, guarded by synchronizing on this
 * object, records pending work: invalidateAll and toolbar change callbacks set bits,
 * hasPendingBindings reads them, and executeBindings clears them and then runs the toolbar's
 * bindings. No variables are bound here, so all real work is forwarded to the toolbar.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telleren.gpscustomer.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListBindingImpl extends ActivityMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slot 0 is the root, slot 1 the included toolbar, and slots 2 to 7 the views
        // listed in the id table below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The view in slot 0 holds one include, tagged layout_common_toolbar, whose binding is
        // placed in slot 1.
        sIncludes.setIncludes(0, new String[] {"layout_common_toolbar"}, new int[] {1}, new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_messages, 2);
        sViewsWithIds.put(R.id.rv_messages, 3);
        sViewsWithIds.put(R.id.rl_container, 4);
        sViewsWithIds.put(R.id.tv_tab_one, 5);
        sViewsWithIds.put(R.id.tv_tab_two, 6);
        sViewsWithIds.put(R.id.tv_tab_three, 7);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public MessageListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MessageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: slot 4, the container, is passed first, and slot
        // 1, the toolbar binding, is passed fourth; the 1 is the count of observed local fields,
        // which is just the toolbar.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[4]
            , (RecyclerView) bindings[3]
            , (SmartRefreshLayout) bindings[2]
            , (LayoutCommonToolbarBinding) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the view tag the mapping step relied on; setRootTag then records this binding on
        // the root view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Starts with a full rebind pending, so the toolbar binds on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so an already set toolbar bit is replaced by 0x2, which no
            // field owns; any nonzero value still makes hasPendingBindings return true.
            this.mDirtyFlags = 0x2L;
        }
        layoutToolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this object's lock, because the toolbar keeps its own pending state.
        if (layoutToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout has no variables: the id and value are ignored and true is returned for any
        // input.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar binding; any other id falls through and reports no
                // change.
                return onChangeToolbar((LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutCommonToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets the toolbar bit and returns true so a rebind follows; other ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the toolbar runs, so a change that arrives during that pass sets a
            // bit again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
