/*
 * Binds the special detail layout to a presenter and a view model. It locates the layout's views,
 * shows two LiveData strings from the view model in tvDesc and tvDescHint, and sends clicks on
 * tvDesc and llExpand to the presenter. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and clears the bits and updates just the
 * text views whose masks match. Both click sources end in the same presenter call, with the
 * presenter read at click time.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivitySpecialDetailBindingImpl extends ActivitySpecialDetailBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 12 come from these ids. Slots 0 to 3 are the root, tvDesc, llExpand and
        // tvDescHint, found by their binding tags, which gives the 13 slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 4);
        sViewsWithIds.put(R.id.cl_book_info, 5);
        sViewsWithIds.put(R.id.iv_book_cover, 6);
        sViewsWithIds.put(R.id.tv_book_name, 7);
        sViewsWithIds.put(R.id.tv_read_amount, 8);
        sViewsWithIds.put(R.id.iv_read_amout, 9);
        sViewsWithIds.put(R.id.ll_book_info, 10);
        sViewsWithIds.put(R.id.iv_desc, 11);
        sViewsWithIds.put(R.id.rv_book, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivitySpecialDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed fields: local id 0 is lessonDescSwitch and local id 1 is
        // lessonDesc.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Only the views found through binding tags get setTag(null); views found by id are left
        // as they are.
        this.llExpand.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDescHint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
        mCallback37 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit layout: 0x1 means lessonDescSwitch changed, 0x2 lessonDesc changed, 0x4 a
                // presenter was set, 0x8 a view model was set, and 0x10 a full refresh. Every mask
                // in executeBindings includes 0x10.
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
        // Ids 7 and 10 select presenter and viewModel; other ids return false.
        if (7 == variableId) {
            setPresenter((com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.SpecialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in no executeBindings mask, so a new presenter changes no view; it is
            // read again on each click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.SpecialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both text masks, so a new view model re-reads and re-registers both
            // LiveData fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the ids passed to updateLiveDataRegistration in executeBindings; an
        // unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonDescSwitch((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLessonDesc((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLessonDescSwitch(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonDescSwitch, int fieldId) {
        // Field id 0 is a change of the LiveData value; returning true asks the base class to
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonDesc(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonDesc, int fieldId) {
        // Setting 0x2 means only the lessonDesc path and tvDesc are refreshed.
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
        // Taking and clearing the flags under the lock keeps changes that arrive during the update
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter presenter = mPresenter;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLessonDescSwitch = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLessonDesc = null;
        com.telnetec.tool.ui.viewmodel.SpecialViewModel viewModel = mViewModel;
        java.lang.String viewModelLessonDescSwitchGet = null;
        java.lang.String viewModelLessonDescGet = null;

        // 0x1b is the union of 0x19 and 0x1a, so the LiveData work is skipped when only the
        // presenter changed.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: a lessonDescSwitch change sets 0x1. 0x1 & 0x19 is nonzero, so this branch
            // runs, while 0x1 & 0x1a is zero, so lessonDesc is neither re-read nor re-registered.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lessonDescSwitch
                    viewModelLessonDescSwitch = viewModel.lessonDescSwitch;
                }
                // Registering null when there is no view model stops observing the previous
                // LiveData under local id 0.
                updateLiveDataRegistration(0, viewModelLessonDescSwitch);


                if (viewModelLessonDescSwitch != null) {
                    // read viewModel.lessonDescSwitch.getValue()
                    viewModelLessonDescSwitchGet = viewModelLessonDescSwitch.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                // read viewModel.lessonDesc
                viewModelLessonDesc = viewModel != null ? viewModel.lessonDesc : null;
                // The same registration rule applies here for local id 1.
                updateLiveDataRegistration(1, viewModelLessonDesc);


                if (viewModelLessonDesc != null) {
                    // read viewModel.lessonDesc.getValue()
                    viewModelLessonDescGet = viewModelLessonDesc.getValue();
                }
            }
        }
        // Listeners are set only on a full refresh, since they never change after construction.
        if ((dirtyFlags & 0x10L) != 0) {

            this.llExpand.setOnClickListener(mCallback38);
            this.tvDesc.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null from a missing view model or an unset value is passed straight to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, viewModelLessonDescGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // tvDescHint shows lessonDescSwitch, not lessonDesc.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescHint, viewModelLessonDescSwitchGet);
        }
    }
    /**
     * Both listeners call this with their source id; an id with no case does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // presenter
                com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter presenter_ = mPresenter;
                // presenter != null
                boolean presenter_JavaLangObjectNull_ = false;
                // presenter != null
                presenter_JavaLangObjectNull_ = (presenter_) != (null);
                // A click with no presenter set is ignored.
                if (presenter_JavaLangObjectNull_) {


                    presenter_.expandLessonDesc();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter
                com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter presenter_ = mPresenter;
                // presenter != null
                boolean presenter_JavaLangObjectNull_ = false;
                // presenter != null
                presenter_JavaLangObjectNull_ = (presenter_) != (null);
                if (presenter_JavaLangObjectNull_) {


                    // This is the same action as source 2, so tapping either the text or the
                    // expand row behaves alike.
                    presenter_.expandLessonDesc();
                }
                break;
            }
        }
        return;
    }
}
