/*
 * Binds the main screen's layout. Views found by id fill an eight-slot bindings array, and the
 * constructor hands each slot to the superclass fields. A dirty-flag word tells whether a rebind
 * is pending. No view expression reads the view model, so executeBindings only clears the flags
 * and setViewModel only stores the value.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root
        // ConstraintLayout, so the seven ids take slots 1 to 7 and mapBindings needs eight
        // entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp, 1);
        sViewsWithIds.put(R.id.rl_bottom, 2);
        sViewsWithIds.put(R.id.tl, 3);
        sViewsWithIds.put(R.id.icon_red, 4);
        sViewsWithIds.put(R.id.update_icon_red, 5);
        sViewsWithIds.put(R.id.ll_empty, 6);
        sViewsWithIds.put(R.id.tv_hint, 7);
    }

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which is why onFieldChange never has a case to
        // handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.flyco.tablayout.CommonTabLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.view.View) bindings[5]
            , (com.telnetec.tool.view.NoScrollViewPager) bindings[1]
            );
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the single full-rebind bit 0x2 before
                // scheduling a pass.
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
        // 10: viewModel
        if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word is all a pass does here. Afterwards hasPendingBindings reports
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
