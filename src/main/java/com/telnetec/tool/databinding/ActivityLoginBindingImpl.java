/*
 * Binds the login layout to a LoginViewModel and a LoginActivity.Presenter. Five LiveData values
 * of the view model drive the phone text, the environment text, two check icons and the visibility
 * of three views. Eleven click listeners forward taps to presenter methods. Setters and LiveData
 * observers only set bits in mDirtyFlags under the object lock and ask for a rebind;
 * executeBindings later snapshots and clears those bits and refreshes only the views whose bits
 * are set. Two inverse listeners carry user edits of edPhone and tvChangeDomain back into the
 * matching LiveData, and the new value then flows out again through the same dirty-bit path.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;

import com.telnetec.tool.R;

/**
 * Implements the numbered click callback interface, so one method, _internalCallbackOnClick,
 * serves every clickable view, and each listener field only carries its own source id.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because the layout has no included sub-layouts, so mapping only walks this
     * layout's own views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no bound expression to fixed slots 15 to 24 of the bindings
     * array, so mapBindings can find those views by id and put them in the slots the constructor
     * reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The numeric suffix of a listener field is not its source id: mCallback59 is built with id 8
     * and ends up on mboundView11, so follow the constructor and executeBindings, not the name,
     * when tracing a tap.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback59;
    @Nullable
    private final android.view.View.OnClickListener mCallback55;
    @Nullable
    private final android.view.View.OnClickListener mCallback62;
    @Nullable
    private final android.view.View.OnClickListener mCallback56;
    @Nullable
    private final android.view.View.OnClickListener mCallback57;
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;
    @Nullable
    private final android.view.View.OnClickListener mCallback58;
    @Nullable
    private final android.view.View.OnClickListener mCallback54;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback61;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Text watcher hook for edPhone, attached once in executeBindings when bit 0x80 is set; each
     * edit reads the current text and stores it only when both mViewModel and its phone LiveData
     * are non-null, otherwise the edit is dropped.
     */
    private InverseBindingListener edPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone: writes the edited text back into the LiveData
            java.lang.String edPhoneText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edPhone);
            // localize variables for thread safety
            // presenter
            com.telnetec.tool.ui.viewmodel.LoginViewModel presenter = mViewModel;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.phone != null
            boolean presenterPhoneJavaLangObjectNull = false;
            // presenter.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> presenterPhone = null;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterPhone = presenter.phone;

                presenterPhoneJavaLangObjectNull = (presenterPhone) != (null);
                if (presenterPhoneJavaLangObjectNull) {




                    // setValue notifies the observer in slot 0, which sets dirty bit 0x1; the
                    // following pass calls setText on edPhone with the same string, and the
                    // library adapter leaves the view alone when the text already matches, so
                    // typing does not loop or move the cursor.
                    presenterPhone.setValue(edPhoneText);
                }
            }
        }
    };
    /**
     * Same pattern as the phone listener, for tvChangeDomain and the enviromentName LiveData.
     */
    private InverseBindingListener tvChangeDomainandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.enviromentName: writes the text back into the LiveData
            java.lang.String tvChangeDomainText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvChangeDomain);
            // localize variables for thread safety
            // presenter.enviromentName
            androidx.lifecycle.MutableLiveData<java.lang.String> presenterEnviromentName = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.enviromentName != null
            boolean presenterEnviromentNameJavaLangObjectNull = false;
            // presenter
            com.telnetec.tool.ui.viewmodel.LoginViewModel presenter = mViewModel;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterEnviromentName = presenter.enviromentName;

                presenterEnviromentNameJavaLangObjectNull = (presenterEnviromentName) != (null);
                if (presenterEnviromentNameJavaLangObjectNull) {




                    // The observer in slot 2 turns this write into dirty bit 0x4 and a later
                    // setText on tvChangeDomain with the same text.
                    presenterEnviromentName.setValue(tvChangeDomainText);
                }
            }
        }
    };

    /**
     * Views with bound expressions but no id; the constructor takes them from fixed slots of the
     * bindings array (5 to 8 and 10 to 12) and keeps them here, and the slot indices must match
     * the mapping of the layout.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_layout, 15);
        sViewsWithIds.put(R.id.iv_image, 16);
        sViewsWithIds.put(R.id.tl_1, 17);
        sViewsWithIds.put(R.id.iv_clear_phone, 18);
        sViewsWithIds.put(R.id.ed_pwd, 19);
        sViewsWithIds.put(R.id.iv_clear2, 20);
        sViewsWithIds.put(R.id.dialog_root, 21);
        sViewsWithIds.put(R.id.dialog_phone, 22);
        sViewsWithIds.put(R.id.dialog_text, 23);
        sViewsWithIds.put(R.id.change_login_password_view, 24);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x80
     * alone.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 25-slot array, indices 0 to 24, which the
     * private constructor unpacks by position.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 given to the base class is the number of observed LiveData slots, matching cases 0
        // to 4 in onFieldChange and the slot numbers used in executeBindings.
        super(bindingComponent, root, 5
            , (com.telnetec.tool.view.PasswordView) bindings[24]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ScrollView) bindings[15]
            , (com.flyco.tablayout.CommonTabLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Once a view sits in its field, its tag is reset to null; setRootTag then records this
        // binding on the root view.
        this.csbLogin.setTag(null);
        this.dialogClose.setTag(null);
        this.edPhone.setTag(null);
        this.lineHorizontal.setTag(null);
        this.llBottomLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvChangeDomain.setTag(null);
        this.tvSendSms.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.telnetec.tool.generated.callback.OnClickListener(this, 8);
        // Source ids 1 to 11 are the cases of _internalCallbackOnClick; the listeners are created
        // before invalidateAll so the first pass can attach them.
        mCallback55 = new com.telnetec.tool.generated.callback.OnClickListener(this, 4);
        mCallback62 = new com.telnetec.tool.generated.callback.OnClickListener(this, 11);
        mCallback56 = new com.telnetec.tool.generated.callback.OnClickListener(this, 5);
        mCallback57 = new com.telnetec.tool.generated.callback.OnClickListener(this, 6);
        mCallback52 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
        mCallback60 = new com.telnetec.tool.generated.callback.OnClickListener(this, 9);
        mCallback58 = new com.telnetec.tool.generated.callback.OnClickListener(this, 7);
        mCallback54 = new com.telnetec.tool.generated.callback.OnClickListener(this, 3);
        mCallback53 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
        mCallback61 = new com.telnetec.tool.generated.callback.OnClickListener(this, 10);
        // Schedules the first full pass; until executeBindings runs, no view holds a value or a
        // listener.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x80, since that bit alone is part of every mask in executeBindings
     * and also attaches the listeners and text watchers.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * Only this binding's own bits count, since there are no included bindings; 0 means
     * executeBindings has consumed every change.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 7 routes to setPresenter and id 10 to setViewModel; any other id returns false
     * and changes nothing, and an object of the wrong type for 7 or 10 fails with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (7 == variableId) {
                setPresenter((com.telnetec.tool.ui.activity.LoginActivity.Presenter) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which none of the value blocks in executeBindings tests (0xdf leaves it out),
     * because the presenter is read only at tap time inside _internalCallbackOnClick.
     */
    public void setPresenter(@Nullable com.telnetec.tool.ui.activity.LoginActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in every LiveData mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0), so a new view model
     * re-reads and re-registers all five values; with null, texts become null, icons unchecked,
     * tvChangeDomain and mboundView5 gone and llBottomLayout visible.
     */
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Local field ids are the slots given to updateLiveDataRegistration: 0 phone, 1 isCheck, 2
     * enviromentName, 3 isShowChangeDomain, 4 isShowSoftKeyBoard; returning true makes the base
     * class schedule a rebind, and an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsCheck((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelEnviromentName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowChangeDomain((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowSoftKeyBoard((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0; bit 0x1 reruns only the phone read and the setText
     * on edPhone, and any other id returns false so no pass is scheduled.
     */
    private boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns the isCheck read and refreshes both check icons.
     */
    private boolean onChangeViewModelIsCheck(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsCheck, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns the enviromentName read and the text of tvChangeDomain.
     */
    private boolean onChangeViewModelEnviromentName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEnviromentName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reruns the isShowChangeDomain read and the visibility of tvChangeDomain.
     */
    private boolean onChangeViewModelIsShowChangeDomain(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowChangeDomain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 reruns the isShowSoftKeyBoard read and the visibility of llBottomLayout and
     * mboundView5.
     */
    private boolean onChangeViewModelIsShowSoftKeyBoard(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsShowSoftKeyBoard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then reads values and updates views outside
     * it; a change that lands during the pass sets fresh bits and causes another pass instead of
     * being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelEnviromentNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowChangeDomain = null;
        int viewModelIsShowChangeDomainViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable viewModelIsCheckBooleanTrueMboundView6AndroidDrawableIconCircleCheckMboundView6AndroidDrawableIconCircleUncheck = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEnviromentName = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsShowSoftKeyBoard = null;
        int viewModelIsShowSoftKeyBoardViewGONEViewVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsCheck = null;
        android.graphics.drawable.Drawable viewModelIsCheckBooleanTrueMboundView10AndroidDrawableIconCircleCheckMboundView10AndroidDrawableIconCircleUncheck = null;
        java.lang.Boolean viewModelIsCheckGetValue = null;
        java.lang.Boolean viewModelIsShowChangeDomainGetValue = null;
        java.lang.Boolean viewModelIsShowSoftKeyBoardGetValue = null;
        boolean viewModelIsShowSoftKeyBoardBoolean = false;
        int mboundView5ViewVISIBLEViewGONE = 0;
        boolean viewModelIsShowChangeDomainBoolean = false;
        boolean viewModelIsCheckBoolean = false;
        com.telnetec.tool.ui.activity.LoginActivity.Presenter presenter = mPresenter;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        com.telnetec.tool.ui.viewmodel.LoginViewModel viewModel = mViewModel;

        // 0xdf covers every bit except the presenter's 0x20, so a presenter-only change skips all
        // reads; after setViewModel the local flags are 0x40 and every block below matches.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 is full refresh 0x80, new view model 0x40 or phone change 0x1; a phone change
            // alone gives 0x1, so of the value blocks only this one and the setText on edPhone
            // run.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Registering on each pass moves observation to the current LiveData; with
                    // null the old observer in slot 0 is dropped, so the previous view model's
                    // phone no longer marks this binding dirty.
                    updateLiveDataRegistration(0, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            // Reads isCheck and loads one drawable per image view, each through that view's own
            // context.
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isCheck
                        viewModelIsCheck = viewModel.isCheck;
                    }
                    updateLiveDataRegistration(1, viewModelIsCheck);


                    if (viewModelIsCheck != null) {
                        // read viewModel.isCheck.getValue()
                        viewModelIsCheckGetValue = viewModelIsCheck.getValue();
                    }
                    // a missing value counts as false
                    viewModelIsCheckBoolean = viewModelIsCheckGetValue != null && viewModelIsCheckGetValue;

                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelIsCheckBoolean) {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    // read viewModel.isCheck.getValue() ? @drawable/icon_circle_check : @drawable/icon_circle_uncheck
                    viewModelIsCheckBooleanTrueMboundView6AndroidDrawableIconCircleCheckMboundView6AndroidDrawableIconCircleUncheck = ((viewModelIsCheckBoolean) ? (AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.icon_circle_check)) : (AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.icon_circle_uncheck)));
                    // read viewModel.isCheck.getValue() ? @drawable/icon_circle_check : @drawable/icon_circle_uncheck
                    viewModelIsCheckBooleanTrueMboundView10AndroidDrawableIconCircleCheckMboundView10AndroidDrawableIconCircleUncheck = ((viewModelIsCheckBoolean) ? (AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.icon_circle_check)) : (AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.icon_circle_uncheck)));
            }
            // Reads the enviromentName text shown in tvChangeDomain; a null LiveData or value
            // leaves the text null.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enviromentName
                        viewModelEnviromentName = viewModel.enviromentName;
                    }
                    updateLiveDataRegistration(2, viewModelEnviromentName);


                    if (viewModelEnviromentName != null) {
                        // read viewModel.enviromentName.getValue()
                        viewModelEnviromentNameGetValue = viewModelEnviromentName.getValue();
                    }
            }
            // When isShowChangeDomain is true, tvChangeDomain is shown. Null or false hides it.
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowChangeDomain
                        viewModelIsShowChangeDomain = viewModel.isShowChangeDomain;
                    }
                    updateLiveDataRegistration(3, viewModelIsShowChangeDomain);


                    if (viewModelIsShowChangeDomain != null) {
                        // read viewModel.isShowChangeDomain.getValue()
                        viewModelIsShowChangeDomainGetValue = viewModelIsShowChangeDomain.getValue();
                    }
                    // a missing value counts as false
                    viewModelIsShowChangeDomainBoolean = viewModelIsShowChangeDomainGetValue != null && viewModelIsShowChangeDomainGetValue;

                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelIsShowChangeDomainBoolean) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }

                    // read viewModel.isShowChangeDomain.getValue() ? View.VISIBLE : View.GONE
                    viewModelIsShowChangeDomainViewVISIBLEViewGONE = ((viewModelIsShowChangeDomainBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One value drives two views in opposite ways: true gives llBottomLayout GONE and
            // mboundView5 VISIBLE, while false or null gives llBottomLayout VISIBLE and
            // mboundView5 GONE.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isShowSoftKeyBoard
                        viewModelIsShowSoftKeyBoard = viewModel.isShowSoftKeyBoard;
                    }
                    updateLiveDataRegistration(4, viewModelIsShowSoftKeyBoard);


                    if (viewModelIsShowSoftKeyBoard != null) {
                        // read viewModel.isShowSoftKeyBoard.getValue()
                        viewModelIsShowSoftKeyBoardGetValue = viewModelIsShowSoftKeyBoard.getValue();
                    }
                    // a missing value counts as false
                    viewModelIsShowSoftKeyBoardBoolean = viewModelIsShowSoftKeyBoardGetValue != null && viewModelIsShowSoftKeyBoardGetValue;

                    if((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelIsShowSoftKeyBoardBoolean) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x4000L;
                        }
                    }

                    // read viewModel.isShowSoftKeyBoard.getValue() ? View.GONE : View.VISIBLE
                    viewModelIsShowSoftKeyBoardViewGONEViewVISIBLE = ((viewModelIsShowSoftKeyBoardBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isShowSoftKeyBoard.getValue() ? View.VISIBLE : View.GONE
                    mboundView5ViewVISIBLEViewGONE = ((viewModelIsShowSoftKeyBoardBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Only a full invalidation attaches listeners, so they are set once per invalidateAll and
        // not on each value change. Ids run: tvSendSms 1, tvChangeDomain 2, csbLogin 3,
        // mboundView5 4, mboundView7 5, mboundView8 6, llBottomLayout 7, mboundView11 8,
        // mboundView12 9, dialogClose 10, lineHorizontal 11.
        if ((dirtyFlags & 0x80L) != 0) {

            this.csbLogin.setOnClickListener(mCallback54);
            this.dialogClose.setOnClickListener(mCallback61);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edPhoneandroidTextAttrChanged);
            this.lineHorizontal.setOnClickListener(mCallback62);
            this.llBottomLayout.setOnClickListener(mCallback58);
            this.mboundView11.setOnClickListener(mCallback59);
            this.mboundView12.setOnClickListener(mCallback60);
            this.mboundView5.setOnClickListener(mCallback55);
            this.mboundView7.setOnClickListener(mCallback56);
            this.mboundView8.setOnClickListener(mCallback57);
            this.tvChangeDomain.setOnClickListener(mCallback53);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvChangeDomain, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvChangeDomainandroidTextAttrChanged);
            this.tvSendSms.setOnClickListener(mCallback52);
        }
        // Each write uses the same mask as the block that read its value, so a view is written
        // only in a pass that freshly computed that value.
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edPhone, viewModelPhoneGetValue);
        }
        // Both visibilities come from the single isShowSoftKeyBoard read above.
        if ((dirtyFlags & 0xd0L) != 0) {

            this.llBottomLayout.setVisibility(viewModelIsShowSoftKeyBoardViewGONEViewVISIBLE);
            this.mboundView5.setVisibility(mboundView5ViewVISIBLEViewGONE);
        }
        // Both image views always get the same state.
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView10, viewModelIsCheckBooleanTrueMboundView10AndroidDrawableIconCircleCheckMboundView10AndroidDrawableIconCircleUncheck);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView6, viewModelIsCheckBooleanTrueMboundView6AndroidDrawableIconCircleCheckMboundView6AndroidDrawableIconCircleUncheck);
        }
        // Only the visibility changes here; the text is set in the next block under its own bit.
        if ((dirtyFlags & 0xc8L) != 0) {

            this.tvChangeDomain.setVisibility(viewModelIsShowChangeDomainViewVISIBLEViewGONE);
        }
        // Writes the same text that the inverse listener may just have stored, which the adapter
        // skips when unchanged.
        if ((dirtyFlags & 0xc4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChangeDomain, viewModelEnviromentNameGetValue);
        }
    }
    /**
     * Reads mPresenter once into a local and dispatches by source id; a null presenter makes every
     * tap a no-op. Ids 4 and 7 both call onCheck, 5 and 8 gotoUserWebView, and 6 and 9
     * gotoPrivateWebView.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        com.telnetec.tool.ui.activity.LoginActivity.Presenter presenter = mPresenter;



        switch(sourceId) {
            // Source id 8 is mboundView11.
            case 8: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoUserWebView();
                }
                break;
            }
            // Source id 4 is mboundView5, shown only while isShowSoftKeyBoard is true.
            case 4: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onCheck();
                }
                break;
            }
            // Source id 11 is lineHorizontal.
            case 11: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changeImgCode();
                }
                break;
            }
            // Source id 5 is mboundView7.
            case 5: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoUserWebView();
                }
                break;
            }
            // Source id 6 is mboundView8.
            case 6: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoPrivateWebView();
                }
                break;
            }
            // Source id 1 is tvSendSms.
            case 1: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.sendSMS();
                }
                break;
            }
            // Source id 9 is mboundView12.
            case 9: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.gotoPrivateWebView();
                }
                break;
            }
            // Source id 7 is llBottomLayout, shown only while isShowSoftKeyBoard is false.
            case 7: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.onCheck();
                }
                break;
            }
            // Source id 3 is csbLogin.
            case 3: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.loginIn();
                }
                break;
            }
            // Source id 2 is tvChangeDomain, whose taps only reach it while isShowChangeDomain
            // keeps it visible.
            case 2: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.changeDomain();
                }
                break;
            }
            // Source id 10 is dialogClose.
            case 10: {
                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.closeDialog();
                }
                break;
            }
        }
    }
}
