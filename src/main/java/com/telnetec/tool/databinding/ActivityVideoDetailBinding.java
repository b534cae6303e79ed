/*
 * Declares the view holder for the activity_video_detail layout. It exposes twenty views of the
 * video detail screen as final fields, from the player and progress ring to the text views for
 * name, time, read count and description. It holds two bindable variables, a VideoViewModel and a
 * VideoBean, whose setters a subclass implements so it can refresh text and clicks when they
 * change. The static inflate and bind methods all go through ViewDataBinding with
 * R.layout.activity_video_detail, and the short overloads fill in the default binding component.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;
import com.telnetec.tool.network.response.VideoDetailResponse;
import com.telnetec.tool.ui.viewmodel.VideoViewModel;
import com.telnetec.tool.video.AliyunVodPlayerView;
import com.telnetec.tool.view.CircularProgressView;
import com.telnetec.tool.view.CommonShapeButton;

public abstract class ActivityVideoDetailBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changes, so callers can cache
   * it.
   */
  @NonNull
  public final ConstraintLayout clVideoInfo;

  @NonNull
  public final CircularProgressView cpProgress;

  @NonNull
  public final CommonShapeButton csbLogin;

  @NonNull
  public final FrameLayout flVideo;

  /**
   * Typed as a plain View, so a caller needing the included tab bar's own children must look them
   * up from it.
   */
  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final AppCompatImageView ivDesc;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RelativeLayout llVideoLayout;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTopView;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDescHint;

  @NonNull
  public final AppCompatTextView tvProgress;

  @NonNull
  public final AppCompatTextView tvReadAmount;

  @NonNull
  public final AppCompatTextView tvVideoName;

  @NonNull
  public final AppCompatTextView tvVideoTime;

  /**
   * Exposed so the screen can drive playback on the player directly.
   */
  @NonNull
  public final AliyunVodPlayerView videoView;

  /**
   * Protected so the subclass setter can assign it; the getter returns null until a view model is
   * set.
   */
  @Bindable
  protected VideoViewModel mViewModel;

  /**
   * Holds the video record whose click count, creation time, name and description the subclass
   * copies into the text views.
   */
  @Bindable
  protected VideoDetailResponse.VideoBean mBean;

  /**
   * The argument order must match the subclass's casts. Because many slots share the
   * AppCompatTextView type, a reorder can put views into the wrong fields without any compile
   * error.
   */
  protected ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVideoInfo, CircularProgressView cpProgress, CommonShapeButton csbLogin,
      FrameLayout flVideo, View inclueTabbar, AppCompatImageView ivDesc, LinearLayout llExpand,
      RelativeLayout llVideoLayout, LinearLayout rlBottom, RelativeLayout rlProgress,
      RelativeLayout rlRoot, RelativeLayout rlTopView, View statusBarView, AppCompatTextView tvDesc,
      AppCompatTextView tvDescHint, AppCompatTextView tvProgress, AppCompatTextView tvReadAmount,
      AppCompatTextView tvVideoName, AppCompatTextView tvVideoTime, AliyunVodPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVideoInfo = clVideoInfo;
    this.cpProgress = cpProgress;
    this.csbLogin = csbLogin;
    this.flVideo = flVideo;
    this.inclueTabbar = inclueTabbar;
    this.ivDesc = ivDesc;
    this.llExpand = llExpand;
    this.llVideoLayout = llVideoLayout;
    this.rlBottom = rlBottom;
    this.rlProgress = rlProgress;
    this.rlRoot = rlRoot;
    this.rlTopView = rlTopView;
    this.statusBarView = statusBarView;
    this.tvDesc = tvDesc;
    this.tvDescHint = tvDescHint;
    this.tvProgress = tvProgress;
    this.tvReadAmount = tvReadAmount;
    this.tvVideoName = tvVideoName;
    this.tvVideoTime = tvVideoTime;
    this.videoView = videoView;
  }

  /**
   * Abstract so the implementation can mark its view-model bit and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable VideoViewModel viewModel);

  @Nullable
  public VideoViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setBean(@Nullable VideoDetailResponse.VideoBean bean);

  @Nullable
  public VideoDetailResponse.VideoBean getBean() {
    return mBean;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the root is added to parent.
   */
  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_video_detail and returns the binding typed as
    // this class.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root itself.
    return ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, R.layout.activity_video_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_video_detail rather than inflating again.
   */
  public static ActivityVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed on the layout id, and its result is narrowed to this type.
    return (ActivityVideoDetailBinding)bind(component, view, R.layout.activity_video_detail);
  }
}
