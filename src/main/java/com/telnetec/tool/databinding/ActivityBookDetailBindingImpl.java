/*
 * Implements the book detail binding with one long of dirty bits. Setters and LiveData changes set
 * bits and ask for a rebind. executeBindings takes and clears the bits under the lock and
 * refreshes only the parts they cover. The view model's lessonDesc and lessonDescSwitch are
 * observed as local fields 1 and 0, so a new value reaches onFieldChange, sets a bit and leads to
 * tvDesc or tvDescHint being set again. Clicks on tvDesc and llExpand come back through
 * _internalCallbackOnClick by source id and go to the presenter current at click time.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

/**
 * Binds the book detail screen. The description and its hint follow two view-model LiveData,
 * and two clickable views both expand the description.
 */
public class ActivityBookDetailBindingImpl extends ActivityBookDetailBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 to 3 are tagged views (tvDesc, llExpand, tvDescHint).
        // Slots 4 to 17 are found by ID only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 4);
        sViewsWithIds.put(R.id.scroll_layout, 5);
        sViewsWithIds.put(R.id.iv_book_cover, 6);
        sViewsWithIds.put(R.id.tv_book_name, 7);
        sViewsWithIds.put(R.id.tv_book_title, 8);
        sViewsWithIds.put(R.id.tv_book_amount, 9);
        sViewsWithIds.put(R.id.tv_read_amount, 10);
        sViewsWithIds.put(R.id.iv_game_win, 11);
        sViewsWithIds.put(R.id.cl_game_layout, 12);
        sViewsWithIds.put(R.id.tv_game_progress, 13);
        sViewsWithIds.put(R.id.view_game_progress, 14);
        sViewsWithIds.put(R.id.ll_book_info, 15);
        sViewsWithIds.put(R.id.iv_desc, 16);
        sViewsWithIds.put(R.id.rv_book, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Wraps this binding with source id 1 for tvDesc; mCallback2 uses id 2 for llExpand, and
     * _internalCallbackOnClick dispatches both ids.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * 18 is the slot count: the root, the three tagged views and the 14 views found by ID.
     */
    public ActivityBookDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the parent field expects, in the parent constructor's order,
     * e.g. bindings[12] becomes clGameLayout and bindings[4] inclueTabbar.
     */
    private ActivityBookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: lessonDescSwitch has id 0 and lessonDesc has id 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[14]
            );
        // Those tags served only to locate the views and are cleared; setRootTag then ties the
        // root view to this binding.
        this.llExpand.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDescHint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings sets the listeners and both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 lessonDescSwitch, 0x2 lessonDesc, 0x4 presenter, 0x8 view model,
                // 0x10 everything.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 and 10 are the ids this binding uses for presenter and viewModel, and
        // notifyPropertyChanged passes the same ids; any other id leaves everything unchanged and
        // returns false.
        if (7 == variableId) {
            setPresenter((com.telnetec.tool.ui.activity.BookDetailActivity.Presenter) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.BookViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.telnetec.tool.ui.activity.BookDetailActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is not part of any mask in executeBindings, so a new presenter refreshes no
            // text; clicks read mPresenter when they happen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.BookViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in both 0x19 and 0x1a, so a new view model re-reads and re-registers both
            // LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. Only fieldId 0 counts as
        // a change, and returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonDescSwitch((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLessonDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLessonDescSwitch(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonDescSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonDesc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonDesc, int fieldId) {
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
            // Taking and clearing the bits under the lock means a change that arrives during the
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLessonDescSwitch = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLessonDesc = null;
        com.telnetec.tool.ui.viewmodel.BookViewModel viewModel = mViewModel;
        java.lang.String viewModelLessonDescSwitchGetValue = null;
        java.lang.String viewModelLessonDescGetValue = null;

        // 0x1b = 0x1|0x2|0x8|0x10, so neither LiveData is read when only the presenter bit 0x4 is
        // set.
        if ((dirtyFlags & 0x1bL) != 0) {


            // 0x19 = 0x1 | 0x8 | 0x10: the hint's LiveData, the view model, or everything.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lessonDescSwitch
                    viewModelLessonDescSwitch = viewModel.lessonDescSwitch;
                }
                // Points observation slot 0 at the current lessonDescSwitch, which is null when
                // there is no view model.
                updateLiveDataRegistration(0, viewModelLessonDescSwitch);


                // A LiveData that holds no value yet also gives null here.
                if (viewModelLessonDescSwitch != null) {
                    // read viewModel.lessonDescSwitch.getValue()
                    viewModelLessonDescSwitchGetValue = viewModelLessonDescSwitch.getValue();
                }
            }
            // 0x1a = 0x2 | 0x8 | 0x10: the description's LiveData, the view model, or everything.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.lessonDesc
                    viewModelLessonDesc = viewModel.lessonDesc;
                }
                // Same for slot 1 and lessonDesc.
                updateLiveDataRegistration(1, viewModelLessonDesc);


                if (viewModelLessonDesc != null) {
                    // read viewModel.lessonDesc.getValue()
                    viewModelLessonDescGetValue = viewModelLessonDesc.getValue();
                }
            }
        }
        // Listeners are set only on a full invalidate, because the callbacks are fixed objects
        // created in the constructor.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llExpand.setOnClickListener(mCallback2);
            this.tvDesc.setOnClickListener(mCallback1);
        }
        // Worked case: a new lessonDesc value sets 0x2; 0x2 & 0x1a is nonzero, so tvDesc updates,
        // while 0x2 & 0x19 is zero, so tvDescHint is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, viewModelLessonDescGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescHint, viewModelLessonDescSwitchGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback wrapper: 2 for llExpand and 1 for tvDesc; both
        // end in expandLessonDesc.
        switch(sourceId) {
            // mPresenter is copied to a local before the null check, so a setPresenter from
            // another thread cannot clear it between the check and the call; with no presenter the
            // click does nothing.
            case 2: {
                // localize variables for thread safety
                // presenter
                com.telnetec.tool.ui.activity.BookDetailActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.expandLessonDesc();
                }
                break;
            }
            // Same handling as case 2, for the tvDesc callback.
            case 1: {
                // localize variables for thread safety
                // presenter
                com.telnetec.tool.ui.activity.BookDetailActivity.Presenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.expandLessonDesc();
                }
                break;
            }
        }
    }
}
