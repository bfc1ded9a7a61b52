/*
 * Concrete binding for item_message_list that copies one MessageList.BodyBean.ListBean into the
 * row's views. setBean, also reached through setVariable with id 1, stores the bean, observes it
 * as local field 0 and sets dirty bit 0x1. A whole-object change from that bean also sets 0x1, and
 * invalidateAll sets 0x2. executeBindings takes and clears the flags under the lock; when either
 * bit is set, it reads the bean once and writes the checked state, checkbox visibility, title,
 * content and creation time.
 */
package com.telleren.gpscustomer.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.telleren.gpscustomer.R;

public class ItemMessageListBindingImpl extends ItemMessageListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
    	// Only the badge is found by id, in slot 5; the other views come from their binding tags
    	// in slots 1 to 4, six slots in all with the root.
    	sViewsWithIds = new SparseIntArray();
    	sViewsWithIds.put(R.id.tv_notice_badge, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMessageListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMessageListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 2 is the checkbox, 5 the badge, 4 content, 1 creation time and 3 title;
        // the one local field is the observed bean.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on the views found by binding tag; the badge, found by id, keeps its
        // own.
        this.cbSelect.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvContent.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the bean variable
        if (1 == variableId) {
            setBean((com.telleren.gpscustomer.model.MessageList.BodyBean.ListBean) variable);
        }
        else {
            // An unknown id changes nothing and reports false.
            variableSet = false;
        }
            return variableSet;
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
            // Assigned outright, so the next pass rewrites every view whatever bits were pending.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    
    @Override
    public void setBean(@Nullable com.telleren.gpscustomer.model.MessageList.BodyBean.ListBean Bean) {
        // Moves the change listener from any previous bean to this one before storing it, so edits
        // to a replaced bean no longer dirty this row.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners that property 1, the bean, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBean((com.telleren.gpscustomer.model.MessageList.BodyBean.ListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBean(com.telleren.gpscustomer.model.MessageList.BodyBean.ListBean Bean, int fieldId) {
        switch (fieldId) {
            // 0 is the whole-object change id; property-specific ids fall through and return
            // false, so only a whole-object notification dirties the row.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: a setBean arriving during the pass sets a fresh bit
            // that the next pass picks up instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        int beanSelectGetShowSelectVisibl = 0;
        java.lang.String beanMessageTitle = null;
        com.telleren.gpscustomer.model.MessageList.BodyBean.ListBean bean = mBean;
        int beanIsSelect = 0;
        boolean beanShowSelect = false;
        java.lang.String beanCreateTime = null;
        java.lang.String beanContent = null;

        // 0x3 covers both bits. After invalidateAll the copy is 0x2, and 0x2 & 0x3 is 2, so every
        // view is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean the defaults stand: unchecked, GONE and null texts.
                if (bean != null) {
                    // read bean.isSelect()
                    beanIsSelect = ((bean.isSelect()) ? 1 : 0);
                    // read bean.isShowSelect()
                    beanShowSelect = bean.isShowSelect();
                    // read bean.getMessageTitle()
                    beanMessageTitle = bean.getMessageTitle();
                    // read bean.getCreateTime()
                    beanCreateTime = bean.getCreateTime();
                    // read bean.getContent()
                    beanContent = bean.getContent();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(beanShowSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // GONE rather than INVISIBLE, so a hidden checkbox takes no room in the row.
                if (beanShowSelect) {
                    beanSelectGetShowSelectVisibl = android.view.View.VISIBLE;
                } else {
                    beanSelectGetShowSelectVisibl = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // isSelect was kept as 1 or 0 above and becomes a boolean again here.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbSelect, beanIsSelect != 0);
            this.cbSelect.setVisibility(beanSelectGetShowSelectVisibl);
            // The adapter skips the write when the text has not changed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, beanContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, beanCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, beanMessageTitle);
        }
    }
}
