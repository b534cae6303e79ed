/*
 * Concrete binding for activity_large_image: mapBindings fills a six-slot array, slots 1 to 5 come
 * from view ids and go to the parent's public fields, and slot 0 is a LinearLayout kept privately.
 * setVariable accepts only id 10, the view model, whose setter just stores it. Dirty flags start
 * fully set, are overwritten by invalidateAll and are cleared by executeBindings without touching
 * any view.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivityLargeImageBindingImpl extends ActivityLargeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers differ from the parent's parameter order: inclueTabbar is slot 1 but
        // ivBack, the second parameter, is slot 4, so the casts in the private constructor must
        // use exactly these indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 1);
        sViewsWithIds.put(R.id.status_bar_view, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.pos, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLargeImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, one above the highest slot 5; a smaller count would
        // break the cast of bindings[5].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityLargeImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (com.telnetec.tool.utils.stretch.StretchPager) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag on view 0 is cleared, and then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with the single bit 0x2, so hasPendingBindings stays true
                // until executeBindings runs.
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
        // Only id 10 is known; any other id returns false, null is accepted, and a non-null value
        // that is not an EmptyViewModel throws ClassCastException.
        if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.EmptyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.EmptyViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change is reported as unhandled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire bind step; the view model is stored but never read
            // here.
            mDirtyFlags = 0;
        }
    }
}
