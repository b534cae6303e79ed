/*
 * Binds the message screen layout to its variables: setters store an adapter, a layout manager or
 * a view model, set a dirty bit under the object's lock and request a rebind, and executeBindings
 * later applies only the view changes whose bits are set. The view model's hasPermisson LiveData
 * is watched in observable slot 0, so a value change arrives through onFieldChange, sets its own
 * bit and takes the same path. The permission row is hidden when that value is true and shown
 * otherwise, and the recycler view receives the adapter and layout manager.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnetec.tool.R;

public class FragmentMessageBindingImpl extends FragmentMessageBinding  {

    /**
     * Null because no included layout in this layout carries its own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots, 4 to 9, in the array mapBindings fills; slots 0 to 3 hold
        // the root and the other views wired in the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 4);
        sViewsWithIds.put(R.id.status_bar_view, 5);
        sViewsWithIds.put(R.id.csb_login, 6);
        sViewsWithIds.put(R.id.iv_clear_notify, 7);
        sViewsWithIds.put(R.id.refreshLayout, 8);
        sViewsWithIds.put(R.id.tv_all_read, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size, 10, must be at least one more than the highest slot used, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives the base class one observable slot, the hasPermisson LiveData registered as
        // slot 0; each view is taken from its slot and passed in the order the parent constructor
        // declares.
        super(bindingComponent, root, 1
            , (com.telnetec.tool.view.CommonShapeButton) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // The tags used to find these views during mapping are cleared now that the views are held
        // in fields.
        this.llOpenPermission.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerView.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this same
        // binding.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views get values
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask executeBindings tests (0x31, 0x24, 0x28), so this bit
                // alone forces every view update once.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An id this layout does not declare returns false, so the caller can tell the variable
        // was not applied.
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((com.telnetec.tool.ui.fragment.MsgFragment.Presenter) variable);
        }
        else if (1 == variableId) {
            setAdapter((com.telnetec.tool.adapter.MainMessageAdapter) variable);
        }
        else if (5 == variableId) {
            setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.telnetec.tool.ui.fragment.MsgFragment.Presenter Presenter) {
        // Only stored: executeBindings never reads the presenter, so no dirty bit is set and no
        // rebind is requested.
        this.mPresenter = Presenter;
    }
    @Override
    public void setAdapter(@Nullable com.telnetec.tool.adapter.MainMessageAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x4 is tested only by the 0x24 mask, so this reattaches the adapter without
            // re-reading the view model.
            mDirtyFlags |= 0x4L;
        }
        // Lets code observing this binding as an Observable see that the variable changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
        this.mLayoutManager = LayoutManager;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 falls in the 0x31 mask, so a new view model makes executeBindings replace the
            // slot 0 registration and recompute the permission row's visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; only slot 0 exists, so any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPermisson((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasPermisson(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelHasPermisson, int fieldId) {
        // fieldId 0 means the LiveData value changed; returning true asks the base class to
        // rebind, and bit 0x1 limits that pass to the permission row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs meanwhile sets bits for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.tool.adapter.MainMessageAdapter adapter = mAdapter;
        androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
        com.telnetec.tool.ui.viewmodel.MessageViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelHasPermisson = null;
        int viewModelHasPermissonViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelHasPermisson1 = null;

        // Example: setViewModel with hasPermisson holding true sets 0x10; 0x10 & 0x31 is nonzero,
        // so this block registers the LiveData, reads true and picks GONE, while 0x10 & 0x24 and
        // 0x10 & 0x28 are zero and the recycler view is left alone.
        if ((dirtyFlags & 0x31L) != 0) {
            if (viewModel != null) {
                // read viewModel.hasPermisson
                viewModelHasPermisson1 = viewModel.hasPermisson;
            }
            // Runs even when the view model is null, so an earlier LiveData is unregistered and
            // stops triggering rebinds.
            updateLiveDataRegistration(0, viewModelHasPermisson1);

            if (viewModelHasPermisson1 != null) {
                // read viewModel.hasPermisson.getValue()
                viewModelHasPermisson = viewModelHasPermisson1.getValue();
            }
            // a missing value counts as false
            boolean hasPermisson = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasPermisson);

            if((dirtyFlags & 0x31L) != 0) {
                if(hasPermisson) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read viewModel.hasPermisson.getValue() ? View.GONE : View.VISIBLE
            viewModelHasPermissonViewGONEViewVISIBLE = ((hasPermisson) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.llOpenPermission.setVisibility(viewModelHasPermissonViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Runs on the first pass (0x20) or after setAdapter (0x4).
            this.recyclerView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.recyclerView.setLayoutManager(layoutManager);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasPermisson
        flag 2 (0x4L): adapter
        flag 3 (0x8L): layoutManager
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.hasPermisson.getValue() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.hasPermisson.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
