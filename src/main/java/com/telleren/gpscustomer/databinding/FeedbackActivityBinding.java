/*
 * Gives typed access to the views of the layout R.layout.activity_feedback: a commit button, a
 * text input, four radio buttons inside a radio group, and the binding of an included toolbar
 * layout. The static inflate methods build a new view tree from that layout, and the bind methods
 * attach to a tree that was already inflated. Both paths go through ViewDataBinding with the same
 * layout id, so the cast back to this type relies on that id. Overloads without a component
 * argument pass DataBindingUtil's default component. FeedbackActivityBindingImpl resolves the
 * views and hands them to the constructor, which stores each one in a final field.
 */
package com.telleren.gpscustomer.databinding;

import com.telleren.gpscustomer.R;

/**
 * The class is abstract, so instances come only from the layout-specific subclass. Callers read
 * the views through the public final fields after inflate or bind returns.
 */
public abstract class FeedbackActivityBinding extends android.databinding.ViewDataBinding {

    @android.support.annotation.NonNull
    public final android.widget.Button btnCommit;
    @android.support.annotation.NonNull
    public final android.widget.EditText etInput;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioButton0;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioButton1;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioButton2;
    @android.support.annotation.NonNull
    public final android.widget.RadioButton radioButton3;
    @android.support.annotation.NonNull
    public final android.widget.RadioGroup radioGroup;
    /**
     * This field holds the binding object of the included toolbar layout, not a plain view. The
     * constructor links it to this binding through setContainedBinding.
     */
    @android.support.annotation.NonNull
    public final com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding toolbarBinding;

    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. The view
     * arguments arrive already resolved from the layout, so none of them is looked up here.
     */
    protected FeedbackActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.Button btnCommit , android.widget.EditText etInput , android.widget.RadioButton radioButton0 , android.widget.RadioButton radioButton1 , android.widget.RadioButton radioButton2 , android.widget.RadioButton radioButton3 , android.widget.RadioGroup radioGroup , com.telleren.gpscustomer.databinding.LayoutCommonToolbarBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCommit = btnCommit;
        this.etInput = etInput;
        this.radioButton0 = radioButton0;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = radioGroup;
        this.toolbarBinding = toolbarBinding;
        // Marks the toolbar binding as contained in this one, so the base class handles it as a
        // child of this binding instead of as a separate root.
        setContainedBinding(this.toolbarBinding);
    }

    @android.support.annotation.NonNull
    public static FeedbackActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component, so any binding adapters come from the
        // app-wide default.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static FeedbackActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable Object component) {
        // inflateInternal inflates R.layout.activity_feedback under root and attaches it only when
        // attachToRoot is true. It returns the binding object for the new tree, and the cast
        // relies on the layout id passed here.
        return (FeedbackActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
    }
    @android.support.annotation.NonNull
    public static FeedbackActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    @Deprecated
    public static FeedbackActivityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable Object component) {
        // Works like the four-argument form with a null parent and attachToRoot false. The
        // returned root view has no parent, so the caller must add it to a container.
        return (FeedbackActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
    }
    public static FeedbackActivityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Uses the default component, the same as the inflate overloads without a component
        // argument.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FeedbackActivityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable Object component) {
        // Returns the binding for a view that was inflated earlier. The layout id given here,
        // together with the cast, assumes the view came from R.layout.activity_feedback.
        return (FeedbackActivityBinding)android.databinding.ViewDataBinding.bind(component, view, R.layout.activity_feedback);
    }
}
