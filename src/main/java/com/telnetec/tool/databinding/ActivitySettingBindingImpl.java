/*
 * Connects the settings screen layout to a presenter and a view model. It locates the layout's
 * views, wires three click areas to presenter actions and shows the view model's cacheSize
 * LiveData text in one text view. Setters and LiveData change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later reads and clears those bits and touches
 * just the views whose bits are set. Clicks come back through _internalCallbackOnClick, which
 * reads the presenter at click time, so a presenter set after binding still takes effect.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 9 of the bindings array are filled from these ids, and slots 0 to 4 are the
        // views the layout tags for binding, so the size of 10 passed to mapBindings must cover
        // both ranges.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 5);
        sViewsWithIds.put(R.id.iv_wifi_switch, 6);
        sViewsWithIds.put(R.id.iv_edit_date, 7);
        sViewsWithIds.put(R.id.beian, 8);
        sViewsWithIds.put(R.id.logout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback47;
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields; the only one is the cacheSize LiveData, which
        // executeBindings registers under local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clearing the tags that mapBindings used to find these views frees them for other uses;
        // views found by id are not touched here.
        this.clWifi.setTag(null);
        this.csbExit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.telnetec.tool.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id that _internalCallbackOnClick switches on: 1 is clWifi
        // and calls switchWifi, 2 is mboundView2 and calls clearCache, 3 is csbExit and calls
        // logOut.
        mCallback45 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
        mCallback46 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
        // Schedules the first executeBindings, which is when the listeners are attached and the
        // text is first set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout of mDirtyFlags: 0x1 means the cacheSize value changed, 0x2 a
                // presenter was set, 0x4 a view model was set, and 0x8 a full refresh. Plain
                // assignment is enough because every mask in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any bit is set, that is, between a change and the next
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 10 are the variable ids for presenter and viewModel. Any other id returns
        // false, telling the caller this layout has no such variable.
        if (7 == variableId) {
            setPresenter((com.telnetec.tool.ui.activity.SettingActivity.Presenter) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.telnetec.tool.ui.activity.SettingActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in neither executeBindings mask, so setting a presenter redraws nothing;
            // clicks pick it up when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.SettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: after setViewModel the flags hold 0x4. 0x4 & 0xd is nonzero, so the
            // cacheSize text is re-read, while 0x4 & 0x8 is zero, so the listeners are not set
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the cacheSize LiveData registered in executeBindings; any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCacheSize((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCacheSize(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCacheSize, int fieldId) {
        // Field id 0 means the LiveData value itself changed; returning true tells the base class
        // a rebind is needed.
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
        // Copying and clearing the flags under the lock means a change arriving while views are
        // being updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.tool.ui.activity.SettingActivity.Presenter presenter = mPresenter;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCacheSize = null;
        java.lang.String viewModelCacheSizeGet = null;
        com.telnetec.tool.ui.viewmodel.SettingViewModel viewModel = mViewModel;

        // 0xd combines bits 0x1, 0x4 and 0x8: a new cacheSize value, a new view model, or a full
        // refresh.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.cacheSize
                    viewModelCacheSize = viewModel.cacheSize;
                }
                // With no view model this registers null, which drops observation of any earlier
                // cacheSize LiveData so a replaced view model stops driving the text.
                updateLiveDataRegistration(0, viewModelCacheSize);


                if (viewModelCacheSize != null) {
                    // read viewModel.cacheSize.getValue()
                    viewModelCacheSizeGet = viewModelCacheSize.getValue();
                }
        }
        // Listeners are attached only on a full refresh, since they never change after
        // construction.
        if ((dirtyFlags & 0x8L) != 0) {

            this.clWifi.setOnClickListener(mCallback45);
            this.csbExit.setOnClickListener(mCallback47);
            this.mboundView2.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model or an unset LiveData value leaves viewModelCacheSizeGet null,
            // and that null is what gets passed as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCacheSizeGet);
        }
    }
    /**
     * The click listeners call this with their source id; an id with no case falls through the
     * switch and does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // presenter
                com.telnetec.tool.ui.activity.SettingActivity.Presenter presenter_ = mPresenter;
                // presenter != null
                boolean presenter_JavaLangObjectNull_ = false;
                // presenter != null
                presenter_JavaLangObjectNull_ = (presenter_) != (null);
                // With no presenter set, the click is ignored rather than failing.
                if (presenter_JavaLangObjectNull_) {


                    presenter_.logOut();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                com.telnetec.tool.ui.activity.SettingActivity.Presenter presenter_ = mPresenter;
                // presenter != null
                boolean presenter_JavaLangObjectNull_ = false;
                // presenter != null
                presenter_JavaLangObjectNull_ = (presenter_) != (null);
                if (presenter_JavaLangObjectNull_) {


                    presenter_.switchWifi();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                com.telnetec.tool.ui.activity.SettingActivity.Presenter presenter_ = mPresenter;
                // presenter != null
                boolean presenter_JavaLangObjectNull_ = false;
                // presenter != null
                presenter_JavaLangObjectNull_ = (presenter_) != (null);
                if (presenter_JavaLangObjectNull_) {


                    presenter_.clearCache();
                }
                break;
            }
        }
        return;
    }
}
