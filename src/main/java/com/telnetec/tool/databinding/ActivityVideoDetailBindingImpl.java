/*
 * Concrete binding for activity_video_detail. It fills text views from a VideoBean, shows an
 * expand hint driven by the view model's expand LiveData, and routes three clicks to the view
 * model. A four-bit dirty mask ties these together: setBean sets 0x2, setViewModel sets 0x4, a
 * LiveData change sets 0x1 through onFieldChange, and invalidateAll sets 0x8. executeBindings
 * snapshots and clears the mask under the lock, and each block runs only when its bits are
 * present. Click listeners carry numeric ids that _internalCallbackOnClick maps back to view-model
 * calls.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public class ActivityVideoDetailBindingImpl extends ActivityVideoDetailBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views 9 to 19 are looked up by id. Slots 0 to 8 are the root and the views that carry
    // bindings.
    sViewsWithIds.put(R.id.inclue_tabbar, 9);
    sViewsWithIds.put(R.id.status_bar_view, 10);
    sViewsWithIds.put(R.id.ll_video_layout, 11);
    sViewsWithIds.put(R.id.fl_video, 12);
    sViewsWithIds.put(R.id.video_view, 13);
    sViewsWithIds.put(R.id.cl_video_info, 14);
    sViewsWithIds.put(R.id.rl_bottom, 15);
    sViewsWithIds.put(R.id.iv_desc, 16);
    sViewsWithIds.put(R.id.rl_progress, 17);
    sViewsWithIds.put(R.id.cp_progress, 18);
    sViewsWithIds.put(R.id.tv_progress, 19);
  }

  /**
   * Each listener forwards to _internalCallbackOnClick with its own id: 34 uses 1, 35 uses 2 and
   * 36 uses 3.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback35;

  @Nullable
  private final android.view.View.OnClickListener mCallback36;

  @Nullable
  private final android.view.View.OnClickListener mCallback34;

  public ActivityVideoDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Twenty slots, indices 0 to 19, cover both the id-mapped views and the bound ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ActivityVideoDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves slot 0 for observing the view model's expand LiveData.
    super(bindingComponent, root, 1
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (com.telnetec.tool.view.CircularProgressView) bindings[18]
        , (com.telnetec.tool.view.CommonShapeButton) bindings[8]
        , (android.widget.FrameLayout) bindings[12]
        , (android.view.View) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.view.View) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.telnetec.tool.video.AliyunVodPlayerView) bindings[13]
        );
    // Only the views with bindings, plus the root, have their tags cleared.
    this.csbLogin.setTag(null);
    this.llExpand.setTag(null);
    this.rlRoot.setTag(null);
    this.rlTopView.setTag(null);
    this.tvDesc.setTag(null);
    this.tvDescHint.setTag(null);
    this.tvReadAmount.setTag(null);
    this.tvVideoName.setTag(null);
    this.tvVideoTime.setTag(null);
    setRootTag(root);
    // listeners
    mCallback35 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
    mCallback36 = new com.telnetec.tool.generated.callback.OnClickListener(this, 3);
    mCallback34 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The invalidate bit 0x8 on its own matches both 0xa and 0xd, so a full rebind refreshes
        // every view and attaches the listeners.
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
    if (2 == variableId) {
      setBean((com.telnetec.tool.network.response.VideoDetailResponse.VideoBean) variable);
    }
    else if (10 == variableId) {
      setViewModel((com.telnetec.tool.ui.viewmodel.VideoViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBean(@Nullable com.telnetec.tool.network.response.VideoDetailResponse.VideoBean Bean) {
    this.mBean = Bean;
    synchronized(this) {
      // Bean bit 0x2 is set under the lock that executeBindings uses, so a concurrent pass cannot
      // lose it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.VideoViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the expand LiveData registered in executeBindings; the cast relies on it
            // being the only observed field.
            return onChangeViewModelExpandLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        default:
            break;
    }
    return false;
  }
  private boolean onChangeViewModelExpandLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpandLiveData, int fieldId) {
    // Only fieldId 0 marks the expand bit 0x1 and reports a change; any other id is ignored.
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
       dirtyFlags = mDirtyFlags;
       mDirtyFlags = 0;
    }
    // These defaults apply when bean or view model is null: the texts become null, the read amount
    // becomes "0", and the hint receives false.
    int beanClickNumber = 0;
    java.lang.String beanCreateTime = null;
    java.lang.String beanVideoName = null;
    java.lang.String beanVideoDes = null;
    com.telnetec.tool.ui.viewmodel.VideoViewModel viewModel = mViewModel;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelExpandLiveData = null;
    java.lang.Boolean viewModelExpandLiveDataGetValue1 = null;
    com.telnetec.tool.network.response.VideoDetailResponse.VideoBean bean = mBean;
    java.lang.String beanClickNumberJavaLangString = null;
    boolean viewModelExpandLiveDataGetValue = false;

    // 0xa is the bean bit 0x2 plus the invalidate bit 0x8.
    if ((dirtyFlags & 0xaL) != 0) {



        if (bean != null) {
            // read bean.clickNumber
            beanClickNumber = bean.getClickNumber();
            // read bean.createTime
            beanCreateTime = bean.getCreateTime();
            // read bean.videoName
            beanVideoName = bean.getVideoName();
            // read bean.videoDes
            beanVideoDes = bean.getVideoDes();
        }


        // read bean.clickNumber + ""
        beanClickNumberJavaLangString = beanClickNumber + "";
    }
    // 0xd is the expand bit 0x1, the view-model bit 0x4 and the invalidate bit 0x8. A mask of just
    // 0x2 after setBean skips this block, so the LiveData is not re-read.
    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
            // read viewModel.expandLiveData
            viewModelExpandLiveData = viewModel.expandLiveData;
        }
        // Moves the slot-0 observer to the current LiveData, or drops it when the view model or
        // its LiveData is null, so later value changes come back through onFieldChange.
        updateLiveDataRegistration(0, viewModelExpandLiveData);


        if (viewModelExpandLiveData != null) {
            // read viewModel.expandLiveData.getValue()
            viewModelExpandLiveDataGetValue1 = viewModelExpandLiveData.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.expandLiveData.getValue())
        viewModelExpandLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandLiveDataGetValue1);
    }
    // Listeners are attached only on a full invalidate, since they never change after
    // construction.
    if ((dirtyFlags & 0x8L) != 0) {

        this.csbLogin.setOnClickListener(mCallback36);
        this.llExpand.setOnClickListener(mCallback35);
        this.tvDesc.setOnClickListener(mCallback34);
    }
    if ((dirtyFlags & 0xaL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, beanVideoDes);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReadAmount, beanClickNumberJavaLangString);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoName, beanVideoName);
        // Creation time goes through the app's formatVideoTime adapter rather than plain setText.
        com.telnetec.tool.ui.TextViewBindingAdapter.formatVideoTime(this.tvVideoTime, beanCreateTime);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // formatExpandHint picks the hint text from the unboxed expand state.
        com.telnetec.tool.ui.TextViewBindingAdapter.formatExpandHint(this.tvDescHint, viewModelExpandLiveDataGetValue);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Each case reads mViewModel once into a local and skips the call when it is null, so a click
    // before the view model is set does nothing.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // viewModel
        com.telnetec.tool.ui.viewmodel.VideoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Id 2 belongs to the llExpand listener.
            viewModel.expandLessonDesc();
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // viewModel
        com.telnetec.tool.ui.viewmodel.VideoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Id 3 belongs to the csbLogin listener.
            viewModel.downLoadVideo();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // viewModel
        com.telnetec.tool.ui.viewmodel.VideoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            // Id 1 belongs to the tvDesc listener, so tapping the description does the same as
            // tapping the expand row.
            viewModel.expandLessonDesc();
        }
        break;
      }
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.expandLiveData
      flag 1 (0x2L): bean
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
