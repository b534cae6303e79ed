/*
 * Concrete binding for the activity_web_new layout. It scans the inflated tree once through
 * mapBindings into a seven-slot array, casts each slot to the view type the base constructor
 * expects, and clears the binding tags used for that lookup. The view model can be set directly or
 * through setVariable with id 10. However, executeBindings only resets the dirty mask, so no view
 * is updated from the model in this class.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivityWebNewBindingImpl extends ActivityWebNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with an id but no binding tag get fixed slots 2 to 6, after the root in slot 0 and
        // the tagged tab bar container in slot 1. The constructor below reads these exact indexes,
        // so changing a slot here means changing the matching cast there.
        sViewsWithIds.put(R.id.inclue_tabbar, 2);
        sViewsWithIds.put(R.id.ll_container, 3);
        sViewsWithIds.put(R.id.loading_layout, 4);
        sViewsWithIds.put(R.id.v_loading, 5);
        sViewsWithIds.put(R.id.indicator, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWebNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 covers slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWebNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // indicator comes from slot 6 but is the second view passed.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (com.coolindicator.sdk.CoolIndicator) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.telnetec.tool.web.widget.NOEventLayout) bindings[4]
            , (com.telnetec.tool.web.widget.LoadingView) bindings[5]
            );
        this.llIncludeTabbar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This leaves a non-zero mask, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 10 is accepted, and every other id returns false. A non-null value of another
        // type throws ClassCastException at the cast.
        if (10 == variableId) {
            setViewModel((com.telnetec.tool.web.mvvm.WebNewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnetec.tool.web.mvvm.WebNewViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads the view model in this layout, so the pass only clears the mask.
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
