/*
 * Holds the views of the web activity layout for the ActivityWebBinding base. The public
 * constructor walks the inflated tree once through mapBindings, casts the resulting slots into the
 * base class fields, and then marks the binding dirty so that a first pass is scheduled. The
 * adapter, layout manager and view model are stored by their setters, but executeBindings only
 * clears the dirty mask, so none of them reaches a view from here. setVariable is the generic
 * entry point that routes a numeric variable id to the matching typed setter.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivityWebBindingImpl extends ActivityWebBinding  {

    /**
     * There are no included layouts, so mapBindings gets null here and handles only the tagged
     * views and the id-mapped views below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views that have an id but no binding tag to fixed slots in the bindings array. Slots 0
     * and 1 hold the root and the tagged tab bar container, so these two ids take slots 2 and 3.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 2);
        sViewsWithIds.put(R.id.ll_container, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A size of 4 covers slots 0 through 3: the root, the tab bar container and the two
        // id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The binding tag is needed only while mapBindings locates the view, so it is reset to
        // null once the view has been captured.
        this.llIncludeTabbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero mask makes hasPendingBindings report work until executeBindings
                // resets it to zero.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setAdapter((com.telnetec.tool.adapter.EmptyAdapter) variable);
        }
        else if (5 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.telnetec.tool.adapter.EmptyAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }
    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // No view in this layout reads the variables, so the pass only resets the mask.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
