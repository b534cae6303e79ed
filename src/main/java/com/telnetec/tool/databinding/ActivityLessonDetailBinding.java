/*
 * Declares the typed binding for the activity_lesson_detail layout: final references to its views,
 * from containers and CommonShapeButtons to a SeekBarAndText and many AppCompatTextViews, plus two
 * bindable variables, a LessonDetailResponse.LessonDetailBean and a LessonViewModel. A concrete
 * subclass must pass every view to the protected constructor and implement both abstract setters,
 * while the getters return the protected fields those setters assign. The static inflate overloads
 * create the layout via ViewDataBinding.inflateInternal with R.layout.activity_lesson_detail, and
 * the bind overloads wrap an already inflated view, using DataBindingUtil.getDefaultComponent()
 * when no component is given.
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
import com.telnetec.tool.network.response.LessonDetailResponse;
import com.telnetec.tool.ui.viewmodel.LessonViewModel;
import com.telnetec.tool.view.CommonShapeButton;
import com.telnetec.tool.view.SeekBarAndText;

public abstract class ActivityLessonDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so the reference stays fixed for the
   * binding's life; replacing a view in the tree later does not update it.
   */
  @NonNull
  public final ConstraintLayout clLessonInfo;

  /**
   * Despite sharing a prefix with the ConstraintLayout fields around it, this field is a
   * LinearLayout, so code that casts it or gives it ConstraintLayout params fails.
   */
  @NonNull
  public final LinearLayout clVideoControl;

  @NonNull
  public final ConstraintLayout clVideoInfo;

  /**
   * The three CommonShapeButton fields share one type, so passing csbLeft where csbRight was meant
   * still compiles but acts on the other button.
   */
  @NonNull
  public final CommonShapeButton csbLeft;

  @NonNull
  public final CommonShapeButton csbRight;

  @NonNull
  public final CommonShapeButton csbSingle;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final AppCompatImageView ivDesc;

  @NonNull
  public final AppCompatImageView ivLessonCoverA;

  @NonNull
  public final AppCompatImageView ivTimeBack;

  @NonNull
  public final AppCompatImageView ivTimeForward;

  @NonNull
  public final AppCompatImageView ivVideoForward;

  @NonNull
  public final AppCompatImageView ivVideoNext;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llAudioLayout;

  /**
   * Typed as a FrameLayout, even though its name begins like the LinearLayout fields
   * llAudioLayout, llBottom and llExpand.
   */
  @NonNull
  public final FrameLayout llAudioSeek;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llExpand;

  /**
   * A ConstraintLayout, unlike the other ll fields, which are LinearLayout or FrameLayout.
   */
  @NonNull
  public final ConstraintLayout llVideoLayout;

  @NonNull
  public final RelativeLayout rlTopView;

  /**
   * Typed as the custom SeekBarAndText view, so only that class's methods are reachable through
   * this field without a cast.
   */
  @NonNull
  public final SeekBarAndText seekAudio;

  @NonNull
  public final View statusBarView;

  /**
   * The text fields mostly come in A and V pairs of the same type, and the suffix is all that
   * tells the two views of a pair apart.
   */
  @NonNull
  public final AppCompatTextView tvBookGameStatusA;

  @NonNull
  public final AppCompatTextView tvBookGameStatusV;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDescHint;

  @NonNull
  public final AppCompatTextView tvLessonBookNameA;

  @NonNull
  public final AppCompatTextView tvLessonBookNameV;

  @NonNull
  public final AppCompatTextView tvLessonFeature;

  @NonNull
  public final AppCompatTextView tvLessonFeatureContent;

  @NonNull
  public final AppCompatTextView tvLessonInfoA;

  @NonNull
  public final AppCompatTextView tvLessonInfoV;

  @NonNull
  public final AppCompatTextView tvLessonTeacherA;

  @NonNull
  public final AppCompatTextView tvLessonTeacherV;

  @NonNull
  public final AppCompatTextView tvLessonTitleA;

  @NonNull
  public final AppCompatTextView tvLessonTitleV;

  @NonNull
  public final AppCompatTextView tvReadAmountA;

  @NonNull
  public final AppCompatTextView tvReadAmountV;

  @NonNull
  public final AppCompatTextView tvVideoForward;

  @NonNull
  public final AppCompatTextView tvVideoNext;

  /**
   * tvVideoSpeedA has no V counterpart among these fields.
   */
  @NonNull
  public final AppCompatTextView tvVideoSpeedA;

  /**
   * mBean and mViewModel change only through the subclass's setters; each getter returns the
   * current value, null until its setter is called.
   */
  @Bindable
  protected LessonDetailResponse.LessonDetailBean mBean;

  @Bindable
  protected LessonViewModel mViewModel;

  /**
   * Parameters follow the fields' alphabetical order, so a caller must pass each view in exactly
   * this sequence; since many share a type, two swapped arguments still compile and silently bind
   * the wrong views.
   */
  protected ActivityLessonDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLessonInfo, LinearLayout clVideoControl, ConstraintLayout clVideoInfo,
      CommonShapeButton csbLeft, CommonShapeButton csbRight, CommonShapeButton csbSingle,
      FrameLayout flVideo, View inclueTabbar, AppCompatImageView ivDesc,
      AppCompatImageView ivLessonCoverA, AppCompatImageView ivTimeBack,
      AppCompatImageView ivTimeForward, AppCompatImageView ivVideoForward,
      AppCompatImageView ivVideoNext, AppCompatImageView ivVideoPlay, LinearLayout llAudioLayout,
      FrameLayout llAudioSeek, LinearLayout llBottom, LinearLayout llExpand,
      ConstraintLayout llVideoLayout, RelativeLayout rlTopView, SeekBarAndText seekAudio,
      View statusBarView, AppCompatTextView tvBookGameStatusA,
      AppCompatTextView tvBookGameStatusV, AppCompatTextView tvDesc, AppCompatTextView tvDescHint,
      AppCompatTextView tvLessonBookNameA, AppCompatTextView tvLessonBookNameV,
      AppCompatTextView tvLessonFeature, AppCompatTextView tvLessonFeatureContent,
      AppCompatTextView tvLessonInfoA, AppCompatTextView tvLessonInfoV,
      AppCompatTextView tvLessonTeacherA, AppCompatTextView tvLessonTeacherV,
      AppCompatTextView tvLessonTitleA, AppCompatTextView tvLessonTitleV,
      AppCompatTextView tvReadAmountA, AppCompatTextView tvReadAmountV,
      AppCompatTextView tvVideoForward, AppCompatTextView tvVideoNext,
      AppCompatTextView tvVideoSpeedA) {
    // _localFieldCount is passed unchanged to ViewDataBinding, which sizes its table of observed
    // fields from it, so it must match what the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLessonInfo = clLessonInfo;
    this.clVideoControl = clVideoControl;
    this.clVideoInfo = clVideoInfo;
    this.csbLeft = csbLeft;
    this.csbRight = csbRight;
    this.csbSingle = csbSingle;
    this.flVideo = flVideo;
    this.inclueTabbar = inclueTabbar;
    this.ivDesc = ivDesc;
    this.ivLessonCoverA = ivLessonCoverA;
    this.ivTimeBack = ivTimeBack;
    this.ivTimeForward = ivTimeForward;
    this.ivVideoForward = ivVideoForward;
    this.ivVideoNext = ivVideoNext;
    this.ivVideoPlay = ivVideoPlay;
    this.llAudioLayout = llAudioLayout;
    this.llAudioSeek = llAudioSeek;
    this.llBottom = llBottom;
    this.llExpand = llExpand;
    this.llVideoLayout = llVideoLayout;
    this.rlTopView = rlTopView;
    this.seekAudio = seekAudio;
    this.statusBarView = statusBarView;
    this.tvBookGameStatusA = tvBookGameStatusA;
    this.tvBookGameStatusV = tvBookGameStatusV;
    this.tvDesc = tvDesc;
    this.tvDescHint = tvDescHint;
    this.tvLessonBookNameA = tvLessonBookNameA;
    this.tvLessonBookNameV = tvLessonBookNameV;
    this.tvLessonFeature = tvLessonFeature;
    this.tvLessonFeatureContent = tvLessonFeatureContent;
    this.tvLessonInfoA = tvLessonInfoA;
    this.tvLessonInfoV = tvLessonInfoV;
    this.tvLessonTeacherA = tvLessonTeacherA;
    this.tvLessonTeacherV = tvLessonTeacherV;
    this.tvLessonTitleA = tvLessonTitleA;
    this.tvLessonTitleV = tvLessonTitleV;
    this.tvReadAmountA = tvReadAmountA;
    this.tvReadAmountV = tvReadAmountV;
    this.tvVideoForward = tvVideoForward;
    this.tvVideoNext = tvVideoNext;
    this.tvVideoSpeedA = tvVideoSpeedA;
  }

  /**
   * Abstract, so the subclass decides whether setting the bean marks the binding dirty and
   * requests a rebind; this class only exposes the stored value through getBean.
   */
  public abstract void setBean(@Nullable LessonDetailResponse.LessonDetailBean bean);

  @Nullable
  public LessonDetailResponse.LessonDetailBean getBean() {
    return mBean;
  }

  public abstract void setViewModel(@Nullable LessonViewModel viewModel);

  @Nullable
  public LessonViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false root only supplies layout
    // params, and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class inflateInternal returns, so the type argument must
    // name the class for activity_lesson_detail.
    return ViewDataBinding.<ActivityLessonDetailBinding>inflateInternal(inflater, R.layout.activity_lesson_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a window
    // or container itself.
    return ViewDataBinding.<ActivityLessonDetailBinding>inflateInternal(inflater, R.layout.activity_lesson_detail, null, false, component);
  }

  public static ActivityLessonDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLessonDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so the cast succeeds only for a view inflated from
    // activity_lesson_detail.
    return (ActivityLessonDetailBinding)bind(component, view, R.layout.activity_lesson_detail);
  }
}
