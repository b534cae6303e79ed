/*
 * Concrete binding for activity_error with nothing to evaluate. The constructor maps the single
 * root view, clears its tag and marks the binding dirty, and executeBindings then only resets the
 * flags. setVariable takes variable id 10 as the view model and rejects any other id. Setting the
 * view model neither marks the binding dirty nor schedules a rebind.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds activity_error. It holds a view model variable but has no expressions, no views with
 * ids and no observed fields.
 */
public class ActivityEmptyBindingImpl extends ActivityEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityEmptyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a one-slot array whose index 0 is the root
        // LinearLayout. There are no includes or id views to look up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityEmptyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever sets. Any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.EmptyViewModel) variable);
        }
        else {
            // False tells the caller the id is not a variable of this layout; for example,
            // setVariable(3, x) returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.EmptyViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
