/*
 * Concrete binding for activity_full_web: the constructor maps the inflated tree into a five-slot
 * array, hands slots 2 to 4 to the parent's public view fields and keeps slots 0 and 1 as private
 * views. The three bindable setters only store their values, and setVariable routes the numeric
 * ids 1, 5 and 10 to them. A dirty-flag word records pending work: invalidateAll overwrites it and
 * requests a rebind, and executeBindings only clears it, touching no view.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivityFullWebBindingImpl extends ActivityFullWebBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // sViewsWithIds maps each listed view id to its slot in the bindings array; slots 0 and 1
        // are not listed here, and the constructor clears those two views' tags after mapping.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 2);
        sViewsWithIds.put(R.id.ll_container, 3);
        sViewsWithIds.put(R.id.status_bar_view, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFullWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 must equal the array length the casts below read, indices 0 to 4; a smaller
        // count would make bindings[4] go out of bounds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFullWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that same view finds
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with the single bit 0x8 rather than adding to them;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so a clear
        // made on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare; a non-null value of the wrong
        // type for a known id throws ClassCastException at the cast.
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
        // Only stores the reference: no dirty bit is set and no rebind requested, so a later
        // change here refreshes nothing.
        this.mAdapter = Adapter;
    }

    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
    }
    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.WebViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the parent was given a local field count of 0, so every
        // change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step; hasPendingBindings stays false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
