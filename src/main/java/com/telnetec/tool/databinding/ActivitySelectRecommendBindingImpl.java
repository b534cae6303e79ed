/*
 * Binds the recommendation list layout: four view slots are located and mapped, then each rebind
 * pushes the adapter and grid layout manager onto the RecyclerView. setAdapter and
 * setLayoutManager each set their own dirty bit, notify listeners and request a rebind, while
 * setPresenter and setViewModel only store the reference. executeBindings takes and clears the
 * mask under synchronized(this), then tests each bit together with the full-rebind bit.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnetec.tool.R;

public class ActivitySelectRecommendBindingImpl extends ActivitySelectRecommendBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only refreshLayout is found by id; slots 0 to 2 are the root, a LinearLayout and the
        // RecyclerView, found through tags that the constructor clears. That gives the array size
        // of 4 passed below.
        sViewsWithIds.put(R.id.refreshLayout, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivitySelectRecommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectRecommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            );
        // Both layouts are kept only so that their tags can be cleared; nothing else here reads
        // them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; it makes executeBindings apply both the adapter and
                // the layout manager.
                mDirtyFlags = 0x10L;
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
        // Accepts four variable ids and returns false for any other id.
        if (7 == variableId) {
            setPresenter((com.telnetec.tool.ui.activity.SelectedRecommendActivity.Presenter) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.telnetec.tool.adapter.SelectRecommendAdapter) variable);
        }
        else if (5 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.GridLayoutManager) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.SelectRecommendViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.telnetec.tool.ui.activity.SelectedRecommendActivity.Presenter Presenter) {
        // Stored only; no bit is set and no rebind is requested, because executeBindings never
        // reads the presenter.
        this.mPresenter = Presenter;
    }
    @Override
    public void setAdapter(@Nullable com.telnetec.tool.adapter.SelectRecommendAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Marks only the adapter as stale; for example, a later pass applies the new adapter
            // and leaves the layout manager untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.GridLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.SelectRecommendViewModel ViewModel) {
        // Stored only; no bit is set and no rebind is requested, because executeBindings never
        // reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the local field count passed
        // to the base constructor is 0.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields after the lock is released means a value set during this pass is
        // applied now, and the bit that setter left behind triggers one more pass.
        com.telnetec.tool.adapter.SelectRecommendAdapter adapter = mAdapter;
        androidx.recyclerview.widget.GridLayoutManager layoutManager = mLayoutManager;

        // 0x12 is the full-rebind bit 0x10 plus the adapter bit 0x2. Example: after setAdapter
        // alone the mask is 0x2, 0x2 & 0x12 is non-zero so the adapter is applied, and 0x2 & 0x14
        // is 0 so the layout manager is not set again.
        if ((dirtyFlags & 0x12L) != 0) {

            this.recyclerView.setAdapter(adapter);
        }
        // 0x14 is the full-rebind bit plus the layout-manager bit 0x4. A null stored value is
        // passed through to recyclerView unchanged.
        if ((dirtyFlags & 0x14L) != 0) {

            this.recyclerView.setLayoutManager(layoutManager);
        }
    }
    // 0x2L: adapter changed, 0x4L: layoutManager changed, 0x10L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
