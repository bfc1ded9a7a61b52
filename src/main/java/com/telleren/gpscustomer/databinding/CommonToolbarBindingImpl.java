/*
 * Binds the shared toolbar layout, which has no layout variables. mapBindings fills an 8-slot
 * array with the root Toolbar at 0 and, at 1 to 7, the views whose ids sViewsWithIds maps. The
 * constructor hands these to LayoutCommonToolbarBinding's fields. Binding only clears the dirty
 * flag, setVariable returns true for any id without storing anything, and onFieldChange never
 * reports a change.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.gpscustomer.R;

public class CommonToolbarBindingImpl extends LayoutCommonToolbarBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 根视图 (Toolbar) 占 0 号, 其余视图按 id 取得
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_toolbar_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_subtitle, 3);
        sViewsWithIds.put(R.id.iv_toolbar_sign_in, 4);
        sViewsWithIds.put(R.id.iv_toolbar_sos, 5);
        sViewsWithIds.put(R.id.iv_toolbar_right, 6);
        sViewsWithIds.put(R.id.tv_edit, 7);
    }

    public CommonToolbarBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root plus the seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed to super is the count of observable fields this binding watches; it has none.
     */
    private CommonToolbarBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 返回键 (1 号) 与标题 (2 号) 各以几个名字交给不同页面
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (Toolbar) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[1]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[4]
            );
        // Clears the root's layout tag; setRootTag then stores this binding on the root, so
        // DataBindingUtil.getBinding can find it.
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind; hasPendingBindings stays true until
        // executeBindings clears the flag.
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
