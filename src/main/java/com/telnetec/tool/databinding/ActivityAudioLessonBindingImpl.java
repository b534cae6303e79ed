/*
 * Concrete binding for activity_audio_lesson: it locates the views, wires three click listeners,
 * and keeps the description hint text in step with the view model's lessonDescSwitch LiveData.
 * Setters and LiveData changes only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, and applies only the parts they mark. Clicks go through
 * _internalCallbackOnClick, which reads mPresenter at click time, so the presenter may be set
 * before or after the views are bound.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnetec.tool.R;
import com.telnetec.tool.generated.callback.OnClickListener;

public class ActivityAudioLessonBindingImpl extends ActivityAudioLessonBinding implements OnClickListener.Listener {

    /**
     * Null because this layout has no included layouts that carry bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views found only by id; slot 0 is the root,
     * and slots 1 to 4 are the views found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.inclue_tabbar, 5);
        sViewsWithIds.put(R.id.cl_lesson_info, 6);
        sViewsWithIds.put(R.id.iv_lesson_cover, 7);
        sViewsWithIds.put(R.id.tv_lesson_title, 8);
        sViewsWithIds.put(R.id.tv_lesson_sub_title, 9);
        sViewsWithIds.put(R.id.tv_lesson_teacher, 10);
        sViewsWithIds.put(R.id.tv_read_amount, 11);
        sViewsWithIds.put(R.id.cl_video_control, 12);
        sViewsWithIds.put(R.id.iv_time_back, 13);
        sViewsWithIds.put(R.id.iv_time_forward, 14);
        sViewsWithIds.put(R.id.iv_video_play, 15);
        sViewsWithIds.put(R.id.iv_video_last, 16);
        sViewsWithIds.put(R.id.iv_video_next, 17);
        sViewsWithIds.put(R.id.iv_desc, 18);
        sViewsWithIds.put(R.id.csb_login, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAudioLessonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root, the tagged views 1 to 4 and the id-only views 5 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type, in the order the superclass constructor expects. For
     * example, slot 1 becomes tvVideoSpeed, slot 2 tvDesc, slot 3 llExpand and slot 4 tvDescHint.
     */
    private ActivityAudioLessonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: viewModel.lessonDescSwitch.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.telnetec.tool.view.CommonShapeButton) bindings[19]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags used to find the tagged views, now that the fields hold them.
        this.llExpand.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        this.tvDescHint.setTag(null);
        this.tvVideoSpeed.setTag(null);
        // Records this binding on the root view, so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Marks everything dirty, so the first executeBindings sets all listeners and the hint
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 lessonDescSwitch, 0x2 view model, 0x4 presenter, 0x8 everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from any setter or field change until executeBindings takes and clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10 selects the view model and id 7 the presenter, the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false, so the caller knows this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.LessonViewModel) variable);
        }
        else if (7 == variableId) {
            setPresenter((com.telnetec.tool.ui.activity.AudioLessonActivity.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Trace: the setter sets bit 0x2. In executeBindings, 0x2 & 0xb is nonzero, so the LiveData is
     * re-registered and the hint text is reset. 0x2 & 0x8 is zero, so the listeners are left as
     * they are.
     */
    @Override
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.LessonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is in neither mask that executeBindings tests, so this rebind changes no view; the
     * new presenter is seen at the next click.
     */
    @Override
    public void setPresenter(@Nullable com.telnetec.tool.ui.activity.AudioLessonActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Local field 0 is the lessonDescSwitch LiveData registered in executeBindings. Returning true
     * tells the base class that the change matters, so it schedules a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonDescSwitch((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with field id 0; any other id is ignored and returns false.
     */
    private boolean onChangeViewModelLessonDescSwitch(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonDescSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so a change that comes in while binding runs
     * sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLessonDescSwitch = null;
        com.telnetec.tool.ui.viewmodel.LessonViewModel viewModel = mViewModel;
        java.lang.String viewModelLessonDescSwitchGetValue = null;

        // 0xb = 0x1 | 0x2 | 0x8: the hint's LiveData, the view model, or everything.
        if ((dirtyFlags & 0xbL) != 0) {

                // With no view model, the LiveData stays null and the hint text ends up null.
                if (viewModel != null) {
                    // read viewModel.lessonDescSwitch
                    viewModelLessonDescSwitch = viewModel.lessonDescSwitch;
                }
                // Moves observation to the current LiveData, or drops it when null. A new view
                // model therefore replaces the old one's observation.
                updateLiveDataRegistration(0, viewModelLessonDescSwitch);


                if (viewModelLessonDescSwitch != null) {
                    // read viewModel.lessonDescSwitch.getValue()
                    viewModelLessonDescSwitchGetValue = viewModelLessonDescSwitch.getValue();
                }
        }
        // Only a full invalidation sets the listeners, because the callbacks are final and depend
        // on no variable.
        if ((dirtyFlags & 0x8L) != 0) {

            this.llExpand.setOnClickListener(mCallback3);
            this.tvDesc.setOnClickListener(mCallback2);
            this.tvVideoSpeed.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs on the same mask as the read above, so the text always matches the value just
            // read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescHint, viewModelLessonDescSwitchGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 opens the audio speed choice; 2 and 3 expand the description.
        // localize variables for thread safety
        // presenter
        com.telnetec.tool.ui.activity.AudioLessonActivity.Presenter presenter = mPresenter;
        if (presenter == null) {
            return;
        }
        // sourceId 1 comes from tvVideoSpeed, 2 from tvDesc and 3 from llExpand. Any other id does
        // nothing.
        switch(sourceId) {
            case 1:
                presenter.openAudioSpedd();
                break;
            case 2:
            case 3:
                presenter.expandLessonDesc();
                break;
        }
    }
}
