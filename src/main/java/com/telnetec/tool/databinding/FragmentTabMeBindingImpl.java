/*
 * Binds the personal page layout to a MeViewModel and a MeFragment.Presenter. Seven
 * MutableLiveData fields of the view model set the visibility of the two agent buttons, the medal
 * layout and tvChangeDomain, and the text of the version label, tvChangeDomain and tvName, while
 * fifteen clickable views forward taps to the presenter. All state changes meet in one long of
 * dirty bits: setters and LiveData change callbacks set bits under the object's lock and ask for a
 * rebind, and executeBindings takes and clears those bits and updates only the views whose bits
 * were set. tvName and tvChangeDomain are two-way, because their text watchers write edits back
 * into realName and enviromentName. The constructor must map the views and build every click
 * listener before it calls invalidateAll, since the first pass is the one that attaches them.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.telnetec.tool.R;
import com.telnetec.tool.ui.fragment.MeFragment;

// 个人界面
public class FragmentTabMeBindingImpl extends FragmentTabMeBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids of views that have no binding expression to slots 22 through 49 of the
     * bindings array, which mapBindings fills by id. Slots below 22 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 22);
        sViewsWithIds.put(R.id.ll_user_info, 23);
        sViewsWithIds.put(R.id.status_bar_view, 24);
        sViewsWithIds.put(R.id.cl_info, 25);
        sViewsWithIds.put(R.id.iv_head, 26);
        sViewsWithIds.put(R.id.iv_msg, 27);
        sViewsWithIds.put(R.id.view_red_icon, 28);
        sViewsWithIds.put(R.id.tv_learn_record_count, 29);
        sViewsWithIds.put(R.id.tv_learn_record_title, 30);
        sViewsWithIds.put(R.id.tv_examime_record_count, 31);
        sViewsWithIds.put(R.id.tv_examine_record_title, 32);
        sViewsWithIds.put(R.id.tv_collect_record_count, 33);
        sViewsWithIds.put(R.id.tv_collect_record_title, 34);
        sViewsWithIds.put(R.id.cl_learn_info, 35);
        sViewsWithIds.put(R.id.ll_learn_container, 36);
        sViewsWithIds.put(R.id.iv_learn_time, 37);
        sViewsWithIds.put(R.id.tv_learn_time_title, 38);
        sViewsWithIds.put(R.id.tv_learn_time, 39);
        sViewsWithIds.put(R.id.iv_degree_time, 40);
        sViewsWithIds.put(R.id.tv_degree_title, 41);
        sViewsWithIds.put(R.id.tv_degree_count, 42);
        sViewsWithIds.put(R.id.iv_certificate, 43);
        sViewsWithIds.put(R.id.tv_certificate_title, 44);
        sViewsWithIds.put(R.id.tv_certificate_count, 45);
        sViewsWithIds.put(R.id.ai_name, 46);
        sViewsWithIds.put(R.id.view_update_icon, 47);
        sViewsWithIds.put(R.id.iv_setting_1, 48);
        // line takes the last slot, 49, so the array size of 50 passed to mapBindings must grow if
        // an entry is added above it.
        sViewsWithIds.put(R.id.line, 49);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shows the versionName text. Like the other mboundView fields it is assigned in this class
     * rather than in the base binding.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView20;
    /**
     * mboundView4 to mboundView9 each open gotoLearnWebAct with 1 to 6, in that order, through
     * click sources 1 to 6.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback14;
    /**
     * The number in each callback name is not its click source id. For example mCallback14 carries
     * source 9 and mCallback20 carries 14, so trace a tap through the constructor, not by the
     * name.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback18;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * One bit per dirty input. Bits 0x1 to 0x40 are the seven LiveData fields in local slot order
     * 0 to 6, 0x80 is the presenter, 0x100 the view model, and 0x200 a full refresh that also
     * attaches listeners. Starting at -1 sets every bit, and invalidateAll in the constructor then
     * replaces it with 0x200.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns 50 views indexed by slot, which the private
     * constructor unpacks.
     */
    public FragmentTabMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private FragmentTabMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable local slots, matching cases 0 to 6 of onFieldChange and
        // the ids passed to updateLiveDataRegistration. The cast arguments must follow the order
        // of the base class constructor's parameters.
        super(bindingComponent, root, 7
                , (androidx.appcompat.widget.AppCompatTextView) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (com.telnetec.tool.view.CommonShapeButton) bindings[2]
                , (com.telnetec.tool.view.CommonShapeButton) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[37]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
                , (android.view.View) bindings[49]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.LinearLayout) bindings[23]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (android.view.View) bindings[24]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[45]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[34]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[41]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[39]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (android.view.View) bindings[28]
                , (android.view.View) bindings[47]
        );
        // setTag(null) clears the tag each bound view carried in the layout, so later getTag calls
        // on these views return null.
        this.clGotoAbout.setTag(null);
        this.clGotoAgreement.setTag(null);
        this.clGotoGpt.setTag(null);
        this.clGotoNewWebview.setTag(null);
        this.clGotoPrivateAgreement.setTag(null);
        this.clGotoSetting.setTag(null);
        this.clMaterialManagement.setTag(null);
        this.clMedalLayout.setTag(null);
        this.csbFirstAgent.setTag(null);
        this.csbGeneralAgent.setTag(null);
        // The root view is slot 0. setRootTag below must run after all views are assigned, because
        // it links this binding to root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatTextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.pyq.setTag(null);
        this.tvChangeDomain.setTag(null);
        this.tvName.setTag(null);
        this.tvNextMeadlWord.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.telnetec.tool.generated.callback.OnClickListener(this, 9);
        // Each listener holds this binding and a fixed source id, and a tap calls
        // _internalCallbackOnClick with that id. Listeners are only built here and are attached
        // during the first pass under bit 0x200.
        mCallback5 = new com.telnetec.tool.generated.callback.OnClickListener(this, 5);
        mCallback1 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.telnetec.tool.generated.callback.OnClickListener(this, 12);
        mCallback12 = new com.telnetec.tool.generated.callback.OnClickListener(this, 10);
        mCallback6 = new com.telnetec.tool.generated.callback.OnClickListener(this, 6);
        mCallback20 = new com.telnetec.tool.generated.callback.OnClickListener(this, 14);
        mCallback18 = new com.telnetec.tool.generated.callback.OnClickListener(this, 13);
        mCallback7 = new com.telnetec.tool.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.telnetec.tool.generated.callback.OnClickListener(this, 3);
        mCallback21 = new com.telnetec.tool.generated.callback.OnClickListener(this, 15);
        mCallback15 = new com.telnetec.tool.generated.callback.OnClickListener(this, 11);
        mCallback13 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
        mCallback16 = new com.telnetec.tool.generated.callback.OnClickListener(this, 8);
        mCallback4 = new com.telnetec.tool.generated.callback.OnClickListener(this, 4);
        // Sets 0x200 and schedules the first pass. Because every field mask includes 0x200, that
        // pass reads all seven LiveData values and attaches all listeners and text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so bits pending before the call are dropped. No update
            // is lost, because 0x200 makes every block of executeBindings run.
            mDirtyFlags = 0x200L;
        }
        // requestRebind only schedules executeBindings, so the views are not yet updated when this
        // returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x80 from setPresenter alone, even though
            // executeBindings has no block that reads 0x80.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 and 10 are the only variable ids this binding accepts. Any other id returns false, so
        // the caller can see the variable was ignored.
        if (7 == variableId) {
            // The cast throws ClassCastException when the value under id 7 is not a Presenter.
            setPresenter((com.telnetec.tool.ui.fragment.MeFragment.Presenter) variable);
        } else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.MeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MeFragment.Presenter Presenter) {
        // The presenter is read only at tap time in _internalCallbackOnClick, so no view update
        // depends on 0x80. A new presenter takes effect on the next tap, and null makes every tap
        // do nothing.
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id 7 as setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.MeViewModel ViewModel) {
        // 0x100 is part of every field mask, so the next pass re-reads and re-registers all seven
        // LiveData of the new view model. A null view model unregisters them, hides both agent
        // buttons and the medal layout, hides tvChangeDomain and clears the three texts.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case turns it
        // into that LiveData's bit. For example, a new realName value arrives as slot 1 and sets
        // 0x2.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsZongAgent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelRealName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelIsFirstAgent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelVersionName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelIsShowMedalEntrance((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangeViewModelEnviromentName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelIsShowChangeDomain((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot reports no change, so no rebind is asked for.
        return false;
    }

    /**
     * Slot 0, bit 0x1, which drives csbGeneralAgent visibility.
     */
    private boolean onChangeViewModelIsZongAgent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZongAgent, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the bit. Any other id
        // leaves the flags as they are and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a pass for the new bit.
            return true;
        }
        return false;
    }

    /**
     * Slot 1, bit 0x2, which drives the tvName text.
     */
    private boolean onChangeViewModelRealName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRealName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, bit 0x4, which drives csbFirstAgent visibility.
     */
    private boolean onChangeViewModelIsFirstAgent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsFirstAgent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3, bit 0x8, which drives the mboundView20 text.
     */
    private boolean onChangeViewModelVersionName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelVersionName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4, bit 0x10, which drives clMedalLayout visibility.
     */
    private boolean onChangeViewModelIsShowMedalEntrance(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowMedalEntrance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5, bit 0x20, which drives the tvChangeDomain text.
     */
    private boolean onChangeViewModelEnviromentName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEnviromentName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6, bit 0x40, which drives tvChangeDomain visibility. It has a different bit from that
     * view's text, so either one can update alone.
     */
    private boolean onChangeViewModelIsShowChangeDomain(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowChangeDomain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock. A change that arrives during this pass
            // sets fresh bits and brings another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, which is VISIBLE, and at null. Each one is written to a view only
        // under the same mask that computed it, so a default never reaches a view.
        int csbGeneralAgentVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsZongAgent = null;
        java.lang.Boolean viewModelIsZongAgentValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowMedalEntrance = null;
        java.lang.Boolean viewModelIsShowMedalEntranceValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsFirstAgent = null;
        java.lang.Boolean viewModelIsFirstAgentValue = null;
        int csbFirstAgentVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEnviromentName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowChangeDomain = null;
        java.lang.Boolean viewModelIsShowChangeDomainValue = null;
        java.lang.String viewModelVersionNameValue = null;
        int clMedalLayoutVisibility = 0;
        // Reads mViewModel once, so the whole pass uses one view model even if setViewModel runs
        // in the meantime.
        com.telnetec.tool.ui.viewmodel.MeViewModel viewModel = mViewModel;
        int tvChangeDomainVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRealName = null;
        java.lang.String viewModelRealNameValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersionName = null;
        java.lang.String viewModelEnviromentNameValue = null;

        // 0x37f is 0x200, 0x100 and the seven field bits together. A pass started only by 0x80
        // skips every read and every view update.
        if ((dirtyFlags & 0x37fL) != 0) {

            // 0x301 means full refresh, new view model, or a new isZongAgent value. Example: if
            // only isZongAgent posts, the flags are 0x1, so only this block and the
            // csbGeneralAgent update below run.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isZongAgent
                        viewModelIsZongAgent = viewModel.isZongAgent;
                    }
                    // Points slot 0 at the current LiveData and replaces any earlier one. Null,
                    // from no view model or a null field, unregisters it, so a former view model's
                    // LiveData no longer starts passes.
                    updateLiveDataRegistration(0, viewModelIsZongAgent);

                    // safeUnbox turns a null Boolean into false, so a missing value gives
                    // INVISIBLE. INVISIBLE keeps the button's space in the layout, unlike GONE.
                    if (viewModelIsZongAgent != null) {
                        // read ViewModel.isZongAgent.getValue()
                        viewModelIsZongAgentValue = viewModelIsZongAgent.getValue();
                    }

                    // read ViewModel.isZongAgent.getValue() ? View.VISIBLE : View.INVISIBLE
                    csbGeneralAgentVisibility = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsZongAgentValue)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // realName only feeds the tvName text, and a null value leaves that view empty.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.realName
                        viewModelRealName = viewModel.realName;
                    }
                    updateLiveDataRegistration(1, viewModelRealName);

                    if (viewModelRealName != null) {
                        // read ViewModel.realName.getValue()
                        viewModelRealNameValue = viewModelRealName.getValue();
                    }
            }
            // Same rule as isZongAgent: false or null gives INVISIBLE for csbFirstAgent.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isFirstAgent
                        viewModelIsFirstAgent = viewModel.isFirstAgent;
                    }
                    updateLiveDataRegistration(2, viewModelIsFirstAgent);

                    if (viewModelIsFirstAgent != null) {
                        // read ViewModel.isFirstAgent.getValue()
                        viewModelIsFirstAgentValue = viewModelIsFirstAgent.getValue();
                    }

                    // read ViewModel.isFirstAgent.getValue() ? View.VISIBLE : View.INVISIBLE
                    csbFirstAgentVisibility = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFirstAgentValue)) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // versionName is only shown in mboundView20 and, unlike the two editable texts, is
            // never written back.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.versionName
                        viewModelVersionName = viewModel.versionName;
                    }
                    updateLiveDataRegistration(3, viewModelVersionName);

                    if (viewModelVersionName != null) {
                        // read ViewModel.versionName.getValue()
                        viewModelVersionNameValue = viewModelVersionName.getValue();
                    }
            }
            // Unlike the agent buttons, a false or null value hides clMedalLayout with GONE, so it
            // takes no space.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isShowMedalEntrance
                        viewModelIsShowMedalEntrance = viewModel.isShowMedalEntrance;
                    }
                    updateLiveDataRegistration(4, viewModelIsShowMedalEntrance);

                    if (viewModelIsShowMedalEntrance != null) {
                        // read ViewModel.isShowMedalEntrance.getValue()
                        viewModelIsShowMedalEntranceValue = viewModelIsShowMedalEntrance.getValue();
                    }

                    // read ViewModel.isShowMedalEntrance.getValue() ? View.VISIBLE : View.GONE
                    clMedalLayoutVisibility = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowMedalEntranceValue))) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // enviromentName feeds the tvChangeDomain text, and that view also writes edits back
            // into it through changeDomainTextChanged.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.enviromentName
                        viewModelEnviromentName = viewModel.enviromentName;
                    }
                    updateLiveDataRegistration(5, viewModelEnviromentName);

                    if (viewModelEnviromentName != null) {
                        // read ViewModel.enviromentName.getValue()
                        viewModelEnviromentNameValue = viewModelEnviromentName.getValue();
                    }
            }
            // True shows tvChangeDomain, while false, null or a missing view model hides it with
            // GONE.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isShowChangeDomain
                        viewModelIsShowChangeDomain = viewModel.isShowChangeDomain;
                    }
                    updateLiveDataRegistration(6, viewModelIsShowChangeDomain);

                    if (viewModelIsShowChangeDomain != null) {
                        // read ViewModel.isShowChangeDomain.getValue()
                        viewModelIsShowChangeDomainValue = viewModelIsShowChangeDomain.getValue();
                    }

                    // read ViewModel.isShowChangeDomain.getValue() ? View.VISIBLE : View.GONE
                    tvChangeDomainVisibility = ((androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShowChangeDomainValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only a full refresh attaches listeners and watchers. They read mPresenter and mViewModel
        // when they fire, so they need no reattaching when either one changes.
        if ((dirtyFlags & 0x200L) != 0) {

            // Click listeners are attached view by view here. The source id each one carries is
            // noted at its case in _internalCallbackOnClick.
            this.clGotoAbout.setOnClickListener(mCallback20);
            this.clGotoAgreement.setOnClickListener(mCallback17);
            this.clGotoGpt.setOnClickListener(mCallback15);
            this.clGotoNewWebview.setOnClickListener(mCallback12);
            this.clGotoPrivateAgreement.setOnClickListener(mCallback18);
            this.clGotoSetting.setOnClickListener(mCallback14);
            this.clMaterialManagement.setOnClickListener(mCallback16);
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback13);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
            this.mboundView8.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            this.pyq.setOnClickListener(mCallback21);
            // Installs only an after-change watcher. Each edit runs changeDomainTextChanged, which
            // writes the text into enviromentName, and that write comes back as bit 0x20.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvChangeDomain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, changeDomainTextChanged);
            // Same wiring for tvName: each edit runs nameTextChanged and comes back as bit 0x2.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameTextChanged);
            // tvNextMeadlWord uses source 7, which calls gotoLearnWebAct(5), the same target as
            // mboundView8.
            this.tvNextMeadlWord.setOnClickListener(mCallback7);
        }
        // Views are written only after all values are read, each under the same mask that computed
        // its value.
        if ((dirtyFlags & 0x310L) != 0) {

            this.clMedalLayout.setVisibility(clMedalLayoutVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            this.csbFirstAgent.setVisibility(csbFirstAgentVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.csbGeneralAgent.setVisibility(csbGeneralAgentVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, viewModelVersionNameValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the view when the text is
            // unchanged. This ends the two-way round trip: an edit writes enviromentName, the
            // LiveData reports back, and this call finds the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChangeDomain, viewModelEnviromentNameValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.tvChangeDomain.setVisibility(tvChangeDomainVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The same unchanged-text check ends the round trip between tvName and realName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelRealNameValue);
        }
    }
    // Listener Stub Implementations
    private InverseBindingListener changeDomainTextChanged = new InverseBindingListener() {
        // Runs after each tvChangeDomain change, including changes made by setText, and copies the
        // text into enviromentName. With no view model or a null enviromentName, the text is not
        // stored.
        @Override
        public void onChange() {
            // Inverse of ViewModel.enviromentName.getValue()
            java.lang.String viewModelEnviromentName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvChangeDomain);
            // ViewModel
            com.telnetec.tool.ui.viewmodel.MeViewModel viewModel = mViewModel;
            // ViewModel.enviromentName != null
            boolean viewModelEnviromentNameJavaLangObjectNull = false;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.enviromentName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEnviromentName1 = null;

            // Uses the single read of mViewModel above, so the null check and the write use the
            // same object.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelEnviromentName1 = viewModel.enviromentName;

                viewModelEnviromentNameJavaLangObjectNull = (viewModelEnviromentName1) != (null);
                if (viewModelEnviromentNameJavaLangObjectNull) {

                    // MutableLiveData.setValue must run on the main thread, which is the thread
                    // text watchers fire on. The new value notifies slot 5 and schedules a pass.
                    viewModelEnviromentName1.setValue(((java.lang.String) (viewModelEnviromentName)));
                }
            }
        }
    };
    /**
     * Mirrors changeDomainTextChanged, but for tvName and realName.
     */
    private InverseBindingListener nameTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ViewModel.realName.getValue()
            java.lang.String viewModelRealName = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvName);
            // ViewModel
            com.telnetec.tool.ui.viewmodel.MeViewModel viewModel = mViewModel;
            // ViewModel.realName != null
            boolean viewModelRealNameJavaLangObjectNull = false;
            // ViewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // ViewModel.realName
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRealName1 = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRealName1 = viewModel.realName;

                viewModelRealNameJavaLangObjectNull = (viewModelRealName1) != (null);
                if (viewModelRealNameJavaLangObjectNull) {

                    // The new value notifies slot 1, which sets 0x2 and schedules a pass that
                    // finds tvName already holding this text.
                    viewModelRealName1.setValue(((java.lang.String) (viewModelRealName)));
                }
            }
        }
    };
    // Callback Stub
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener in the constructor. Ids outside 1 to 15 do
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // A null presenter makes every tap a no-op, so it should be set before the user
                // can tap.
                if (presenter != null) {
                    // Sources 1 to 6 pass their own number to gotoLearnWebAct, so mboundView4
                    // sends 1 and mboundView9 sends 6.
                    presenter.gotoLearnWebAct(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.gotoLearnWebAct(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.gotoLearnWebAct(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.gotoLearnWebAct(4);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.gotoLearnWebAct(5);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    presenter.gotoLearnWebAct(6);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                if (presenter != null) {
                    // Source 7 comes from tvNextMeadlWord and passes 5.
                    presenter.gotoLearnWebAct(5);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 8 comes from clMaterialManagement.
                if (presenter != null) {
                    presenter.gotoMM();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 9 comes from clGotoSetting.
                if (presenter != null) {
                    presenter.gotoSetting();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 10 comes from clGotoNewWebview.
                if (presenter != null) {
                    presenter.gotoNewWebView();
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 11 comes from clGotoGpt.
                if (presenter != null) {
                    presenter.gotoGPT();
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 12 comes from clGotoAgreement.
                if (presenter != null) {
                    presenter.gotoWebView();
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 13 comes from clGotoPrivateAgreement.
                if (presenter != null) {
                    presenter.gotoPrivateWebView();
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 14 comes from clGotoAbout.
                if (presenter != null) {
                    presenter.gotoWebH5();
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                com.telnetec.tool.ui.fragment.MeFragment.Presenter presenter = mPresenter;
                // Source 15 comes from pyq.
                if (presenter != null) {
                    presenter.share();
                }
                break;
            }
        }
    }

}
