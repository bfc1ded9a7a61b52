/*
 * Connects the password update screen's root, inputs, button and toolbar include to their fields,
 * and forwards binding work to the toolbar. The constructor fills five slots from the view tree
 * and passes them to the superclass in its parameter order. Dirty bits under this object's lock
 * track whether a rebind is pending. executeBindings clears them and then runs the toolbar's
 * bindings.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.telleren.gpscustomer.R;

public class UpdatePwdBindingImpl extends UpdatePwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: slot 0 is the root, slot 1 the toolbar include, and slots 2 to 4 the two
        // inputs and the button.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"layout_common_toolbar"}, new int[] {1}, new int[] {R.layout.layout_common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_pwd, 2);
        sViewsWithIds.put(R.id.et_pwd_again, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public UpdatePwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UpdatePwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered to the superclass parameters: slot 4, the button, goes first, then slots 2 and
        // 3 for the two inputs, then slot 1 for the toolbar.
        super(bindingComponent, root, 1
            , (Button) bindings[4]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            , (LayoutCommonToolbarBinding) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the mapping step used; setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, a bit owned by no field, which replaces a pending toolbar bit but keeps
            // the value nonzero.
            this.mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Read outside the lock, because the toolbar keeps its own pending state.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist in this layout; any id and value are ignored and true is returned.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutCommonToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to request a rebind; other ids return
        // false.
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
            // Cleared before the toolbar runs, so a change arriving during that pass sets a bit
            // again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
