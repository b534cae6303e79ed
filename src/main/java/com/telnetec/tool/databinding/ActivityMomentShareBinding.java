/*
 * Holds the view handles and bindable variables of the moment share layout, and offers the ways to
 * get a binding for it. The inflate overloads inflate activity_moment_share and return its
 * binding, while bind wraps a view that is already inflated. A concrete subclass supplies the
 * setters and writes the views; this class keeps each view reference in a final field assigned
 * once in the constructor.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.network.response.MomentResponse;
import com.telnetec.tool.ui.viewmodel.MomentViewModel;
import com.telnetec.tool.video.AliyunVodPlayerView;
import com.telnetec.tool.view.CommonShapeButton;

public abstract class ActivityMomentShareBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottomLayout;

  @NonNull
  public final ConstraintLayout clVideoDownload;

  @NonNull
  public final CommonShapeButton csbDownload;

  @NonNull
  public final CommonShapeButton csbShare;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final AppCompatImageView ivShareAll;

  @NonNull
  public final AppCompatImageView ivVideoSelect;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AliyunVodPlayerView videoView;

  @Bindable
  protected MomentViewModel mViewModel;

  @Bindable
  protected MomentResponse.MomentBean mBean;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Each view argument is
   * taken from the subclass's bindings array and stored unchanged.
   */
  protected ActivityMomentShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottomLayout, ConstraintLayout clVideoDownload,
      CommonShapeButton csbDownload, CommonShapeButton csbShare, FrameLayout flVideo,
      View inclueTabbar, AppCompatImageView ivShareAll, AppCompatImageView ivVideoSelect,
      RecyclerView rvImage, View statusBarView, AppCompatTextView tvDesc,
      AliyunVodPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomLayout = clBottomLayout;
    this.clVideoDownload = clVideoDownload;
    this.csbDownload = csbDownload;
    this.csbShare = csbShare;
    this.flVideo = flVideo;
    this.inclueTabbar = inclueTabbar;
    this.ivShareAll = ivShareAll;
    this.ivVideoSelect = ivVideoSelect;
    this.rvImage = rvImage;
    this.statusBarView = statusBarView;
    this.tvDesc = tvDesc;
    this.videoView = videoView;
  }

  /**
   * Abstract so the subclass can store the value, mark its dirty bit and request a rebind in one
   * call. The same holds for setBean.
   */
  public abstract void setViewModel(@Nullable MomentViewModel viewModel);

  @Nullable
  public MomentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBean(@Nullable MomentResponse.MomentBean bean);

  @Nullable
  public MomentResponse.MomentBean getBean() {
    return mBean;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only lends layout parameters
   * and the inflated view is not added to it.
   */
  @NonNull
  public static ActivityMomentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMomentShareBinding>inflateInternal(inflater, R.layout.activity_moment_share, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the caller must add the binding's root view to a container
   * itself.
   */
  @NonNull
  public static ActivityMomentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMomentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMomentShareBinding>inflateInternal(inflater, R.layout.activity_moment_share, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from activity_moment_share.
   */
  public static ActivityMomentShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMomentShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMomentShareBinding)bind(component, view, R.layout.activity_moment_share);
  }
}
