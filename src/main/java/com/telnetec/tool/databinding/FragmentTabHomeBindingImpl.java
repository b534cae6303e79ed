/*
 * Applies a HomeViewModel to the home tab layout: the showSearch and showBack LiveData values
 * decide whether the search and back views are VISIBLE or GONE. setViewModel and LiveData changes
 * set dirty bits under the object's lock and request a rebind; executeBindings reads and clears
 * the bits, re-registers only the LiveData whose bits are set and updates only the matching view.
 * The two LiveData values are watched in observable slots 0 and 1.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnetec.tool.R;

public class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding  {

    /**
     * Null because no included layout here carries its own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 6 of the mapBindings array; slot 0 is the root and slot 1
        // holds llTop.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inclue_search, 2);
        sViewsWithIds.put(R.id.inclue_back, 3);
        sViewsWithIds.put(R.id.status_bar_view, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.ll_container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTabHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6; every slot index used must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTabHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots, 0 for showSearch and 1 for showBack, matching the
        // ids used with updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.llTop.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks 0xd and 0xe, so it alone makes the next pass update both
                // views.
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
        // The view model is the only variable here; any other id returns false so the caller knows
        // it was not applied.
        if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both 0xd and 0xe, so a new view model re-registers both LiveData slots
            // and refreshes both views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot picks the handler: 0 is showSearch, 1 is showBack; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelShowBack((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowSearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSearch, int fieldId) {
        // fieldId 0 means the LiveData value changed; bit 0x1 limits the rebind to the search
        // view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowBack(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowBack, int fieldId) {
        // As for showSearch, but bit 0x2 limits the rebind to the back view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps any bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelShowSearch1 = null;
        int viewModelShowSearchViewVISIBLEViewGONE = 0;
        com.telnetec.tool.ui.viewmodel.HomeViewModel viewModel = mViewModel;
        int viewModelShowBackViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowBack = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelShowSearch = null;
        java.lang.Boolean viewModelShowBack1 = null;

        // 0xf is the union of the two masks below; when none of its bits is set, neither view is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // Example: showBack emits true, so onChangeViewModelShowBack sets 0x2; 0x2 & 0xd is 0
            // and this block is skipped, leaving slot 0 registered as before, while 0x2 & 0xe is
            // nonzero and the back view becomes VISIBLE.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showSearch
                    viewModelShowSearch = viewModel.showSearch;
                }
                // With a null view model this unregisters slot 0, so an old showSearch no longer
                // triggers rebinds.
                updateLiveDataRegistration(0, viewModelShowSearch);

                if (viewModelShowSearch != null) {
                    // read viewModel.showSearch.getValue()
                    viewModelShowSearch1 = viewModelShowSearch.getValue();
                }
                // a missing value counts as false
                boolean showSearch = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearch1);

                if((dirtyFlags & 0xdL) != 0) {
                    if(showSearch) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.showSearch.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowSearchViewVISIBLEViewGONE = ((showSearch) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.showBack
                    viewModelShowBack = viewModel.showBack;
                }
                // Slot 1 must match the case 1 handler in onFieldChange; another slot would send
                // showBack changes to the wrong handler.
                updateLiveDataRegistration(1, viewModelShowBack);

                if (viewModelShowBack != null) {
                    // read viewModel.showBack.getValue()
                    viewModelShowBack1 = viewModelShowBack.getValue();
                }
                // a missing value counts as false
                boolean showBack = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowBack1);

                if((dirtyFlags & 0xeL) != 0) {
                    if(showBack) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.showBack.getValue() ? View.VISIBLE : View.GONE
                    viewModelShowBackViewVISIBLEViewGONE = ((showBack) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is guarded by the same mask as the block that computes its value, so the
        // initial 0 is never applied unread.
        if ((dirtyFlags & 0xeL) != 0) {
            this.inclueBack.setVisibility(viewModelShowBackViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.inclueSearch.setVisibility(viewModelShowSearchViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showSearch
        flag 1 (0x2L): viewModel.showBack
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.showSearch.getValue() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.showSearch.getValue() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.showBack.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.showBack.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
