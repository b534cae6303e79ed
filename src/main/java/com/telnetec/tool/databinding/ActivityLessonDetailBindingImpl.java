/*
 * Binds the lesson detail screen's views to a lesson bean and a LessonViewModel, refreshing them
 * in batches driven by a bitmask of pending changes. Setters and LiveData callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears the mask, then updates
 * only the views whose inputs are marked. Bean data fills titles, teacher, read counts,
 * descriptions and the visibility of optional rows, while two observed LiveData values drive the
 * speed label and the expand hint. Fifteen click listeners, created once in the constructor and
 * attached on a full rebind, all route through one callback that dispatches by source id to view
 * model actions.
 */
package com.telnetec.tool.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;
import com.telnetec.tool.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets every OnClickListener built in the constructor call
 * back into _internalCallbackOnClick with its own source id.
 */
public class ActivityLessonDetailBindingImpl extends ActivityLessonDetailBinding implements OnClickListener.Listener {

    /**
     * Null, so no included layout gets a binding object of its own; the tab bar is reached as a
     * plain View through its entry in sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views that have no binding expression to fixed slots 30 to 46 of the
        // bindings array. Slots 0 to 29 hold the views that carry expressions, so the array built
        // by mapBindings needs 47 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 30);
        sViewsWithIds.put(R.id.status_bar_view, 31);
        sViewsWithIds.put(R.id.ll_video_layout, 32);
        sViewsWithIds.put(R.id.fl_video, 33);
        sViewsWithIds.put(R.id.cl_video_info, 34);
        sViewsWithIds.put(R.id.cl_video_control, 35);
        sViewsWithIds.put(R.id.iv_video_forward, 36);
        sViewsWithIds.put(R.id.tv_video_forward, 37);
        sViewsWithIds.put(R.id.tv_video_next, 38);
        sViewsWithIds.put(R.id.iv_video_next, 39);
        sViewsWithIds.put(R.id.ll_audio_layout, 40);
        sViewsWithIds.put(R.id.cl_lesson_info, 41);
        sViewsWithIds.put(R.id.tv_book_game_status_a, 42);
        sViewsWithIds.put(R.id.ll_audio_seek, 43);
        sViewsWithIds.put(R.id.seek_audio, 44);
        sViewsWithIds.put(R.id.ll_bottom, 45);
        sViewsWithIds.put(R.id.iv_desc, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Views in slots 0, 8, 9, 20 and 21 are kept as private fields here; they are touched only to
     * clear their tags and to attach click listeners.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView20;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView21;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback15;
    /**
     * Each listener field's number is three higher than the source id it carries: mCallback4
     * passes id 1, and so on up to mCallback18 with id 15.
     */
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback12;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated root once and returns the 47-entry view array that the
     * private constructor unpacks slot by slot.
     */
    public ActivityLessonDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActivityLessonDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots, matching localFieldId 0 for expandLiveData and 1
        // for audioSpeed in onFieldChange and updateLiveDataRegistration. Slot indices below must
        // follow the base constructor's parameter order, or a view is cast to the wrong type and a
        // ClassCastException is thrown.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[28]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[29]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[27]
            , (android.widget.FrameLayout) bindings[33]
            , (android.view.View) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.FrameLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.telnetec.tool.view.SeekBarAndText) bindings[44]
            , (android.view.View) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[42]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[37]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[38]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            );
        // Tags that marked bound views during mapping are cleared so they do not linger on the
        // views afterwards.
        this.csbLeft.setTag(null);
        this.csbRight.setTag(null);
        this.csbSingle.setTag(null);
        this.ivLessonCoverA.setTag(null);
        this.ivTimeBack.setTag(null);
        this.ivTimeForward.setTag(null);
        this.ivVideoPlay.setTag(null);
        this.llExpand.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView20 = (androidx.appcompat.widget.AppCompatImageView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (androidx.appcompat.widget.AppCompatImageView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView8 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rlTopView.setTag(null);
        this.tvBookGameStatusV.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDescHint.setTag(null);
        this.tvLessonBookNameA.setTag(null);
        this.tvLessonBookNameV.setTag(null);
        this.tvLessonFeature.setTag(null);
        this.tvLessonFeatureContent.setTag(null);
        this.tvLessonInfoA.setTag(null);
        this.tvLessonInfoV.setTag(null);
        this.tvLessonTeacherA.setTag(null);
        this.tvLessonTeacherV.setTag(null);
        this.tvLessonTitleA.setTag(null);
        this.tvLessonTitleV.setTag(null);
        this.tvReadAmountA.setTag(null);
        this.tvReadAmountV.setTag(null);
        this.tvVideoSpeedA.setTag(null);
        // Stores this binding on the root so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 12);
        mCallback16 = new OnClickListener(this, 13);
        mCallback9 = new OnClickListener(this, 6);
        mCallback13 = new OnClickListener(this, 10);
        mCallback8 = new OnClickListener(this, 5);
        mCallback14 = new OnClickListener(this, 11);
        mCallback7 = new OnClickListener(this, 4);
        mCallback11 = new OnClickListener(this, 8);
        mCallback6 = new OnClickListener(this, 3);
        mCallback12 = new OnClickListener(this, 9);
        mCallback5 = new OnClickListener(this, 2);
        mCallback17 = new OnClickListener(this, 14);
        mCallback4 = new OnClickListener(this, 1);
        mCallback10 = new OnClickListener(this, 7);
        mCallback18 = new OnClickListener(this, 15);
        // Runs last so the first executeBindings pass sees the full-rebind bit and fills every
        // view and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask: every branch in executeBindings tests a mask
                // that includes 0x10, so this single bit refreshes all views.
                mDirtyFlags = 0x10L;
        }
        // requestRebind schedules executeBindings rather than running it inline, so several
        // changes before the next pass are handled together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare, so the caller learns the variable
        // was not accepted.
        boolean variableSet = true;
        // 2: bean, 10: viewModel
        if (2 == variableId) {
            setBean((com.telnetec.tool.network.response.LessonDetailResponse.LessonDetailBean) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.LessonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable com.telnetec.tool.network.response.LessonDetailResponse.LessonDetailBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x4 selects only the bean-driven views in executeBindings; listeners and the
            // view-model views are left alone.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same property id that setVariable maps to the bean, so observers of this
        // binding see the bean change.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.LessonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of masks 0x19 and 0x1a, so a new view model re-registers both
            // LiveData observers and refreshes the speed label and expand hint, but does not touch
            // the bean views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Any other slot returns
        // false, and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpandLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAudioSpeed((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpandLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpandLiveData, int fieldId) {
        // LiveData changes arrive with fieldId 0. Marking bit 0x1 and returning true schedules a
        // pass that recomputes only the expand value and tvDescHint.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAudioSpeed(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelAudioSpeed, int fieldId) {
        // Bit 0x2 falls only in the 0x1a branches, so only the speed label tvVideoSpeedA is
        // recomputed.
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
        // Copies and clears the mask under the lock; changes that arrive during this pass set
        // fresh bits and get their own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mBean and mViewModel are read once into locals so the whole pass works on one pair even
        // if a setter runs meanwhile.
        com.telnetec.tool.network.response.LessonDetailResponse.LessonDetailBean bean = mBean;
        java.lang.String beanClickNumberB = null;
        int beanClickNumber = 0;
        java.lang.String beanBookName = null;
        java.lang.String beanSectionName = null;
        int beanProgress = 0;
        com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;
        int beanSectionPassViewVISIBLEViewGONE = 0;
        java.lang.String beanLectureName = null;
        java.lang.String lessonTeacherBeanLectureName = null;
        int beanFilePlayTime = 0;
        java.lang.String beanThumbnail = null;
        java.lang.String beanFeature = null;
        java.lang.Boolean beanSectionPass = null;
        boolean beanSectionPassUnbox = false;
        java.lang.String beanSubtitle = null;
        boolean textUtilsIsEmptyBeanFeature = false;
        boolean textUtilsIsEmptyBeanSubtitle = false;
        int textUtilsIsEmptyBeanFeatureViewGONEViewVISIBLE = 0;
        int textUtilsIsEmptyBeanSubtitleViewGONEViewVISIBLE = 0;

        // 0x14 means the bean changed or a full rebind is pending.
        if ((dirtyFlags & 0x14L) != 0) {



                // With a null bean, every local keeps its default. The read count becomes "0",
                // sectionPass unboxes to false and both emptiness checks are true, so the pass
                // status, subtitle and feature views end up hidden. A click number of 1234 becomes
                // the text "1234".
                if (bean != null) {
                    // read bean.clickNumber
                    beanClickNumber = bean.getClickNumber();
                    // read bean.sectionName
                    beanSectionName = bean.getSectionName();
                    // read bean.lectureName
                    beanLectureName = bean.getLectureName();
                    // read bean.progress
                    beanProgress = bean.getProgress();
                    // read bean.filePlayTime
                    beanFilePlayTime = bean.getFilePlayTime();
                    // read bean.bookName
                    beanBookName = bean.getBookName();
                    // read bean.thumbnail
                    beanThumbnail = bean.getThumbnail();
                    // read bean.feature
                    beanFeature = bean.getFeature();
                    // read bean.sectionPass
                    beanSectionPass = bean.getSectionPass();
                    // read bean.subtitle
                    beanSubtitle = bean.getSubtitle();
                }


                // read ("" + bean.clickNumber)
                beanClickNumberB = ("" + beanClickNumber);
                // read ("主讲：" + bean.lectureName)
                lessonTeacherBeanLectureName = ("主讲：" + beanLectureName);
                // read TextUtils.isEmpty(bean.feature)
                textUtilsIsEmptyBeanFeature = TextUtils.isEmpty(beanFeature);
                // read safeUnbox(bean.sectionPass)
                beanSectionPassUnbox = ViewDataBinding.safeUnbox(beanSectionPass);
                // read TextUtils.isEmpty(bean.subtitle)
                textUtilsIsEmptyBeanSubtitle = TextUtils.isEmpty(beanSubtitle);
                // These three blocks record in the local mask which branch each condition took,
                // using bits 0x20 to 0x400 from the flag table at the end. The visibility values
                // just below are computed directly from the same booleans.
                if((dirtyFlags & 0x14L) != 0) {
                    if(textUtilsIsEmptyBeanFeature) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(beanSectionPassUnbox) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x14L) != 0) {
                    if(textUtilsIsEmptyBeanSubtitle) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read TextUtils.isEmpty(bean.feature) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyBeanFeatureViewGONEViewVISIBLE = ((textUtilsIsEmptyBeanFeature) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read bean.sectionPass ? View.VISIBLE : View.GONE
                beanSectionPassViewVISIBLEViewGONE = ((beanSectionPassUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(bean.subtitle) ? View.GONE : View.VISIBLE
                textUtilsIsEmptyBeanSubtitleViewGONEViewVISIBLE = ((textUtilsIsEmptyBeanSubtitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        boolean viewModelExpandLiveDataValue = false;
        java.lang.String viewModelAudioSpeedA = null;
        java.lang.String viewModelAudioSpeedAX = null;
        java.lang.Float viewModelAudioSpeedValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelExpandLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Float> viewModelAudioSpeed = null;

        // 0x1b covers expandLiveData, audioSpeed, the view model and a full rebind. The two inner
        // masks split it so each LiveData is read only when it or the view model changed.
        if ((dirtyFlags & 0x1bL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expandLiveData
                        viewModelExpandLiveData = viewModel.expandLiveData;
                    }
                    // Runs even when the view model is null: registering null drops the observer
                    // on the previous LiveData, so an old view model can no longer trigger
                    // rebinds. A null LiveData or a null value unboxes to false.
                    updateLiveDataRegistration(0, viewModelExpandLiveData);


                    // read safeUnbox(viewModel.expandLiveData.getValue())
                    viewModelExpandLiveDataValue = ViewDataBinding.safeUnbox(viewModelExpandLiveData != null ? viewModelExpandLiveData.getValue() : null);
                }

                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.audioSpeed
                        viewModelAudioSpeed = viewModel.audioSpeed;
                    }
                    // Same slot handling as for expandLiveData, on slot 1.
                    updateLiveDataRegistration(1, viewModelAudioSpeed);


                    // The value stays null when there is no view model or the LiveData holds
                    // nothing; the label is built from it either way. For example, 1.5f gives the
                    // fixed prefix followed by "1.5x".
                    if (viewModelAudioSpeed != null) {
                        // read viewModel.audioSpeed.getValue()
                        viewModelAudioSpeedValue = viewModelAudioSpeed.getValue();
                    }


                        // read ("倍速" + viewModel.audioSpeed.getValue())
                        viewModelAudioSpeedA = ("倍速" + viewModelAudioSpeedValue);


                        // read (("倍速" + viewModel.audioSpeed.getValue()) + "x")
                        viewModelAudioSpeedAX = (viewModelAudioSpeedA + "x");
                }
        }

        // The speed label is written only when audioSpeed, the view model or everything changed.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoSpeedA, viewModelAudioSpeedAX);
        }
        // Each pair of views ending in A and V gets identical values here, so both stay in step
        // whenever the bean changes.
        if ((dirtyFlags & 0x14L) != 0) {

            // The thumbnail and the constant 4 go to the app's formatMusicCover adapter; a null
            // thumbnail is passed through as is.
            com.telnetec.tool.ui.GlideBindingAdapter.formatMusicCover(this.ivLessonCoverA, beanThumbnail, 4);
            // Shown only when sectionPass is true; null or false hides it.
            this.tvBookGameStatusV.setVisibility(beanSectionPassViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanSubtitle);
            this.tvDesc.setVisibility(textUtilsIsEmptyBeanSubtitleViewGONEViewVISIBLE);
            com.telnetec.tool.ui.TextViewBindingAdapter.formatLessonBookName(this.tvLessonBookNameA, beanBookName);
            com.telnetec.tool.ui.TextViewBindingAdapter.formatLessonBookName(this.tvLessonBookNameV, beanBookName);
            // The feature label and its content share one visibility value, so both hide together
            // when feature is null or empty. For example, "" hides them, and "abc" shows both.
            this.tvLessonFeature.setVisibility(textUtilsIsEmptyBeanFeatureViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonFeatureContent, beanFeature);
            this.tvLessonFeatureContent.setVisibility(textUtilsIsEmptyBeanFeatureViewGONEViewVISIBLE);
            // Duration and progress are passed as raw ints; all text formatting happens in the
            // adapter.
            com.telnetec.tool.ui.TextViewBindingAdapter.formatDurtionAndProgress(this.tvLessonInfoA, beanFilePlayTime, beanProgress);
            com.telnetec.tool.ui.TextViewBindingAdapter.formatDurtionAndProgress(this.tvLessonInfoV, beanFilePlayTime, beanProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonTeacherA, lessonTeacherBeanLectureName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLessonTeacherV, lessonTeacherBeanLectureName);
            // The unboxed sectionPass travels with the section name, so a null sectionPass reaches
            // the adapter as false.
            com.telnetec.tool.ui.TextViewBindingAdapter.formatLessonSectionName(this.tvLessonTitleA, beanSectionName, beanSectionPassUnbox);
            com.telnetec.tool.ui.TextViewBindingAdapter.formatLessonSectionName(this.tvLessonTitleV, beanSectionName, beanSectionPassUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadAmountA, beanClickNumberB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadAmountV, beanClickNumberB);
        }
        // Only a full rebind attaches listeners. The constructor's invalidateAll triggers it;
        // setBean and setViewModel do not attach them again.
        if ((dirtyFlags & 0x10L) != 0) {

            this.csbLeft.setOnClickListener(mCallback17);
            this.csbRight.setOnClickListener(mCallback18);
            this.csbSingle.setOnClickListener(mCallback16);
            this.ivTimeBack.setOnClickListener(mCallback9);
            this.ivTimeForward.setOnClickListener(mCallback10);
            this.ivVideoPlay.setOnClickListener(mCallback11);
            this.llExpand.setOnClickListener(mCallback15);
            this.mboundView20.setOnClickListener(mCallback12);
            this.mboundView21.setOnClickListener(mCallback13);
            this.mboundView8.setOnClickListener(mCallback5);
            this.mboundView9.setOnClickListener(mCallback6);
            this.tvDesc.setOnClickListener(mCallback14);
            this.tvLessonBookNameA.setOnClickListener(mCallback7);
            this.tvLessonBookNameV.setOnClickListener(mCallback4);
            this.tvVideoSpeedA.setOnClickListener(mCallback8);
        }
        // Runs when expandLiveData, the view model or everything changed. The value is false if
        // either the view model or its LiveData value is null.
        if ((dirtyFlags & 0x19L) != 0) {

            com.telnetec.tool.ui.TextViewBindingAdapter.formatExpandHint(this.tvDescHint, viewModelExpandLiveDataValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Several ids share an action: 1 and 4 call checkBookStatus, 2 and 9 call playPrevLesson,
        // 3 and 10 call playNextLesson, and 11 and 12 call expandLessonDesc.
        switch(sourceId) {
            // Fired by tvLessonBookNameV.
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // A click that arrives while no view model is set is dropped. The local copy keeps
                // the check and the call on the same reference.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.checkBookStatus();
                }
                break;
            }
            // Fired by mboundView8.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playPrevLesson();
                }
                break;
            }
            // Fired by mboundView9.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playNextLesson();
                }
                break;
            }
            // Fired by tvLessonBookNameA; same action as id 1.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.checkBookStatus();
                }
                break;
            }
            // Fired by tvVideoSpeedA.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.changeAudioSpeed();
                }
                break;
            }
            // Fired by ivTimeBack.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.goPrev15Second();
                }
                break;
            }
            // Fired by ivTimeForward.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.goNext15Second();
                }
                break;
            }
            // Fired by ivVideoPlay.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playLesson();
                }
                break;
            }
            // Fired by mboundView20; same action as id 2.
            case 9: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playPrevLesson();
                }
                break;
            }
            // Fired by mboundView21; same action as id 3.
            case 10: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.playNextLesson();
                }
                break;
            }
            // Fired by tvDesc.
            case 11: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.expandLessonDesc();
                }
                break;
            }
            // Fired by llExpand; same action as id 11.
            case 12: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.expandLessonDesc();
                }
                break;
            }
            // Fired by csbSingle.
            case 13: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.clickShareOrExamine();
                }
                break;
            }
            // Fired by csbLeft.
            case 14: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.downLoadShare();
                }
                break;
            }
            // Fired by csbRight.
            case 15: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.checkExamineStatus();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.expandLiveData
        flag 1 (0x2L): viewModel.audioSpeed
        flag 2 (0x4L): bean
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): bean.sectionPass ? View.VISIBLE : View.GONE
        flag 6 (0x40L): bean.sectionPass ? View.VISIBLE : View.GONE
        flag 7 (0x80L): TextUtils.isEmpty(bean.subtitle) ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TextUtils.isEmpty(bean.subtitle) ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TextUtils.isEmpty(bean.feature) ? View.GONE : View.VISIBLE
        flag 10 (0x400L): TextUtils.isEmpty(bean.feature) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
