/*
 * Binds the moment share screen. It fills the views from a fifteen-slot bindings array, records
 * what changed in a dirty-flag word and redraws only the affected views in executeBindings. The
 * bean supplies the description text and the file type, which chooses between the video frame and
 * the image list. The view model supplies two Boolean LiveData values that, together with the file
 * type, feed the button and checkbox adapters. Setters and LiveData changes set bits and request a
 * rebind, and four click listeners forward taps to view model methods.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivityMomentShareBindingImpl extends ActivityMomentShareBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 14 hold views found by id. Slots 0 to 9 hold the root, the three private
        // layouts and the views passed to the superclass, so the array size 15 covers both groups.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 10);
        sViewsWithIds.put(R.id.status_bar_view, 11);
        sViewsWithIds.put(R.id.video_view, 12);
        sViewsWithIds.put(R.id.cl_bottom_layout, 13);
        sViewsWithIds.put(R.id.iv_share_all, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback49;
    /**
     * The four listeners are built in the constructor with source ids 1 to 4. Every click goes to
     * _internalCallbackOnClick, which picks the view model method by that id.
     */
    private final android.view.View.OnClickListener mCallback50;
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback51;

    public ActivityMomentShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityMomentShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observed slots: 0 for isEditMode and 1 for momentVideoCheckLiveData,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[7]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.telnetec.tool.video.AliyunVodPlayerView) bindings[12]
            );
        // Resets each mapped view's tag to null once the view is held in a field.
        this.clVideoDownload.setTag(null);
        this.csbDownload.setTag(null);
        this.csbShare.setTag(null);
        this.flVideo.setTag(null);
        this.ivVideoSelect.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.rvImage.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
        mCallback50 = new com.telnetec.tool.generated.callback.OnClickListener(this, 3);
        mCallback48 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
        mCallback51 = new com.telnetec.tool.generated.callback.OnClickListener(this, 4);
        // Runs after the listeners are built, because only the 0x10 pass that invalidateAll forces
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 edit-mode value changed, 0x2 video-check value changed, 0x4
                // bean set, 0x8 view model set, 0x10 full rebind. Every mask in executeBindings
                // includes 0x10, so a full rebind refreshes everything.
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
        // Id 2 is the bean and id 10 the view model, the same ids the setters pass to
        // notifyPropertyChanged. An unknown id returns false and stores nothing.
        boolean variableSet = true;
        // 2: bean, 10: viewModel
        if (2 == variableId) {
            setBean((com.telnetec.tool.network.response.MomentResponse.MomentBean) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.MomentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x4 so the next pass re-reads the bean's text and file type, announces property 2
     * and schedules that pass.
     */
    public void setBean(@Nullable com.telnetec.tool.network.response.MomentResponse.MomentBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x8 makes the next pass re-read the view model's two LiveData fields and re-register
     * their observers. A null view model leaves both values false after unboxing.
     */
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.MomentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Returning true reports
        // that the change needs a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsEditMode((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelMomentVideoCheckLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEditMode(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEditMode, int fieldId) {
        // A LiveData value change arrives with field id 0 and sets bit 0x1. Any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMomentVideoCheckLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMomentVideoCheckLiveData, int fieldId) {
        // Same rule for the video-check LiveData, which sets bit 0x2.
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
        // Copying and clearing under the lock means a change that lands during this pass sets
        // fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.tool.network.response.MomentResponse.MomentBean bean = mBean;
        java.lang.String beanTemplateText = null;
        com.telnetec.tool.ui.viewmodel.MomentViewModel viewModel = mViewModel;
        boolean beanFileTypeInt3 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEditMode = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMomentVideoCheckLiveData = null;
        java.lang.Boolean viewModelIsEditModeValue = null;
        java.lang.Boolean viewModelMomentVideoCheckLiveDataValue = null;
        int flVideoVisibility = 0;
        int rvImageVisibility = 0;
        boolean viewModelIsEditModeAndroidDatabindingSafeUnbox = false;
        boolean viewModelMomentVideoCheckLiveDataAndroidDatabindingSafeUnbox = false;
        int beanFileType = 0;

        // Any dirty bit enters this block. The file type is read outside the bean-only check
        // because the 0x1f adapters below need beanFileTypeInt3 even when only a LiveData value
        // changed. A null bean leaves the type at 0.
        if ((dirtyFlags & 0x1fL) != 0) {
                if ((dirtyFlags & 0x14L) != 0 && bean != null) {
                    beanTemplateText = bean.getTemplateText();
                }
                if (bean != null) {
                    beanFileType = bean.getFileType();
                }

                if (viewModel != null) {
                    viewModelIsEditMode = viewModel.isEditMode;
                    viewModelMomentVideoCheckLiveData = viewModel.momentVideoCheckLiveData;
                }
                // Runs on every pass that has dirty bits, so the observers follow the current view
                // model's LiveData objects and value changes come back through onFieldChange slots
                // 0 and 1.
                updateLiveDataRegistration(0, viewModelIsEditMode);
                updateLiveDataRegistration(1, viewModelMomentVideoCheckLiveData);

                beanFileTypeInt3 = (beanFileType) == (3);
                if((dirtyFlags & 0x14L) != 0) {
                    if(beanFileTypeInt3) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                if (viewModelIsEditMode != null) {
                    viewModelIsEditModeValue = viewModelIsEditMode.getValue();
                }
                if (viewModelMomentVideoCheckLiveData != null) {
                    viewModelMomentVideoCheckLiveDataValue = viewModelMomentVideoCheckLiveData.getValue();
                }

                if ((dirtyFlags & 0x14L) != 0) {
                    // the video frame is shown only for file type 3
                    flVideoVisibility = ((beanFileTypeInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // safeUnbox turns a null Boolean, from a missing view model or an unset LiveData,
                // into false.
                viewModelIsEditModeAndroidDatabindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEditModeValue);
                viewModelMomentVideoCheckLiveDataAndroidDatabindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMomentVideoCheckLiveDataValue);

                // Example: file type 2 gives flVideo GONE and rvImage VISIBLE, and type 3 gives
                // the reverse. A null bean (type 0) hides both.
                if ((dirtyFlags & 0x14L) != 0) {
                    // the image list is shown only for file type 2
                    boolean beanFileTypeInt2 = (beanFileType) == (2);
                    if(beanFileTypeInt2) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    rvImageVisibility = ((beanFileTypeInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Only bit 0x10 reaches here, so the listeners are attached on a full rebind and not on
        // bean or LiveData changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.clVideoDownload.setOnClickListener(mCallback48);
            this.csbDownload.setOnClickListener(mCallback49);
            this.csbShare.setOnClickListener(mCallback51);
            this.mboundView8.setOnClickListener(mCallback50);
        }
        // Example: a video-check change sets only 0x2. That passes 0x1f but not 0x1d or 0x14, so
        // only these two adapters rerun.
        if ((dirtyFlags & 0x1fL) != 0) {
            com.telnetec.tool.ui.TextViewBindingAdapter.formatSaveBtnUI(this.csbDownload, viewModelMomentVideoCheckLiveDataAndroidDatabindingSafeUnbox, beanFileTypeInt3, viewModelIsEditModeAndroidDatabindingSafeUnbox);
            com.telnetec.tool.ui.TextViewBindingAdapter.formatVideoCheckUI(this.ivVideoSelect, viewModelMomentVideoCheckLiveDataAndroidDatabindingSafeUnbox, beanFileTypeInt3, viewModelIsEditModeAndroidDatabindingSafeUnbox);
        }
        // 0x1d leaves out 0x2 because these two adapters take no video-check value.
        if ((dirtyFlags & 0x1dL) != 0) {
            com.telnetec.tool.ui.TextViewBindingAdapter.formatImageOneClickAccessUI(this.csbShare, beanFileTypeInt3, viewModelIsEditModeAndroidDatabindingSafeUnbox, true);
            com.telnetec.tool.ui.TextViewBindingAdapter.formatSelectAllUI(this.mboundView8, beanFileTypeInt3, viewModelIsEditModeAndroidDatabindingSafeUnbox);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.flVideo.setVisibility(flVideoVisibility);
            this.rvImage.setVisibility(rvImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanTemplateText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.telnetec.tool.ui.viewmodel.MomentViewModel viewModel = mViewModel;


        // Source ids map to view model methods as follows: 1 (clVideoDownload) to
        // onMomentVideoCheck, 2 (csbDownload) to downLoadFile, 3 (mboundView8) to
        // startSelectAllMode, and 4 (csbShare) to imageOnClickAccess. With no view model set, a
        // click does nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.downLoadFile();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.startSelectAllMode();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMomentVideoCheck();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.imageOnClickAccess();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
