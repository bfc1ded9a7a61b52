/*
 * Resolves the views of the login layout and keeps the included toolbar binding in step with this
 * binding. mapBindings fills nineteen slots. The root CoordinatorLayout sits at index 0, the
 * LinearLayout that holds the toolbar include at index 1, the toolbar binding at index 2, and the
 * views with ids at indexes 3 to 18. The layout binds no expressions of its own, so the dirty
 * flags only decide when executeBindings forwards to the toolbar. That happens after invalidateAll
 * or after a change reported for local field 0.
 */
package com.telleren.gpscustomer.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.telleren.gpscustomer.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nineteen slots: the root at 0, the toolbar container at 1, the toolbar binding at 2, and
        // the sixteen views with ids at 3 to 18.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        // Slot 1, the toolbar container, holds the layout_common_toolbar include, and its binding
        // goes into slot 2. The constructor casts bindings[2] to the toolbar binding type.
        sIncludes.setIncludes(1, new String[] {"layout_common_toolbar"}, new int[] {2}, new int[] {R.layout.layout_common_toolbar});
        // Maps each view id to its slot index. The casts in the private constructor depend on
        // these exact numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_login, 3);
        sViewsWithIds.put(R.id.ll_login_phone, 4);
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_pwd, 6);
        sViewsWithIds.put(R.id.cb_protocol1, 7);
        sViewsWithIds.put(R.id.tv_protocol1, 8);
        sViewsWithIds.put(R.id.btn_login, 9);
        sViewsWithIds.put(R.id.tv_sms, 10);
        sViewsWithIds.put(R.id.ll_login_sms, 11);
        sViewsWithIds.put(R.id.et_phone_sms, 12);
        sViewsWithIds.put(R.id.et_ver_sms, 13);
        sViewsWithIds.put(R.id.tv_ver, 14);
        sViewsWithIds.put(R.id.cb_protocol2, 15);
        sViewsWithIds.put(R.id.tv_protocol2, 16);
        sViewsWithIds.put(R.id.btn_login_sms, 17);
        sViewsWithIds.put(R.id.tv_pwd, 18);
    }

    /**
     * Starts at -1L so the first pass runs. Bit 0x1 marks a toolbar change and bit 0x2 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout toolbarContainer;

    public LoginActivityBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns the nineteen-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, because the toolbar binding is the only observed
        // field. Each cast must agree with the slot number given in sViewsWithIds.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            );
        // The root and the toolbar container come from slots 0 and 1, which have no ids in the
        // table. Clearing their tags removes the binding tags that were used to map them.
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarContainer = (android.widget.LinearLayout) bindings[1];
        this.toolbarContainer.setTag(null);
        // Stores this binding on the root view, so a later bind call on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidation bit. The lock guards
                // mDirtyFlags against the change callbacks and executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the toolbar child as well, otherwise it would keep stale content after a
        // full invalidation of this binding.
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
        // Pending work in the toolbar binding also counts as pending for this binding.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included toolbar binding.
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
                // Local field 0 is the toolbar binding. Any other id returns false, and no rebind
                // follows.
                return onChangeToolbar((com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only field id 0 marks this binding dirty, and returning true requests a
                        // rebind. Other field ids are ignored.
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
            // The flags are cleared under the lock before the toolbar runs. A change that arrives
            // during the pass sets a bit again and leads to another pass.
            mDirtyFlags = 0;
        }
        // With no expressions in this layout, a pass consists only of running the toolbar
        // binding's pending work.
        executeBindingsOn(toolbarBinding);
    }
}
