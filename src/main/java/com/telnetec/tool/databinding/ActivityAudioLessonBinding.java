/*
 * Declares the typed view fields and the two bindable variables for the activity_audio_lesson
 * layout, plus the static entry points that create a binding for that layout. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id. The bind overloads attach
 * to a view already inflated from the layout. A concrete subclass such as
 * ActivityAudioLessonBindingImpl fills the final view fields through the protected constructor.
 * That subclass also implements the two setters, which store into mViewModel and mPresenter for
 * the getters to return.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;
import com.telnetec.tool.ui.activity.AudioLessonActivity;
import com.telnetec.tool.ui.viewmodel.LessonViewModel;
import com.telnetec.tool.view.CommonShapeButton;

public abstract class ActivityAudioLessonBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and marked non-null, so callers use it
   * without null checks; the names follow the view ids in the layout.
   */
  @NonNull
  public final ConstraintLayout clLessonInfo;

  @NonNull
  public final ConstraintLayout clVideoControl;

  @NonNull
  public final CommonShapeButton csbLogin;

  /**
   * Typed as plain View, so a caller must cast it to reach anything beyond View methods.
   */
  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final AppCompatImageView ivDesc;

  @NonNull
  public final AppCompatImageView ivLessonCover;

  @NonNull
  public final AppCompatImageView ivTimeBack;

  @NonNull
  public final AppCompatImageView ivTimeForward;

  @NonNull
  public final AppCompatImageView ivVideoLast;

  @NonNull
  public final AppCompatImageView ivVideoNext;

  @NonNull
  public final AppCompatImageView ivVideoPlay;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvDescHint;

  @NonNull
  public final AppCompatTextView tvLessonSubTitle;

  @NonNull
  public final AppCompatTextView tvLessonTeacher;

  @NonNull
  public final AppCompatTextView tvLessonTitle;

  @NonNull
  public final AppCompatTextView tvReadAmount;

  @NonNull
  public final AppCompatTextView tvVideoSpeed;

  /**
   * Written only by the subclass's setViewModel; it holds null until a view model is set.
   */
  @Bindable
  protected LessonViewModel mViewModel;

  /**
   * Read by the subclass when a click arrives, not when bindings run, so a later change takes
   * effect on the next click.
   */
  @Bindable
  protected AudioLessonActivity.Presenter mPresenter;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields it will track; the shown subclass passes 1.
   */
  protected ActivityAudioLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLessonInfo, ConstraintLayout clVideoControl,
      CommonShapeButton csbLogin, View inclueTabbar, AppCompatImageView ivDesc,
      AppCompatImageView ivLessonCover, AppCompatImageView ivTimeBack,
      AppCompatImageView ivTimeForward, AppCompatImageView ivVideoLast,
      AppCompatImageView ivVideoNext, AppCompatImageView ivVideoPlay, LinearLayout llExpand,
      AppCompatTextView tvDesc, AppCompatTextView tvDescHint, AppCompatTextView tvLessonSubTitle,
      AppCompatTextView tvLessonTeacher, AppCompatTextView tvLessonTitle,
      AppCompatTextView tvReadAmount, AppCompatTextView tvVideoSpeed) {
    // The base class must be built first, since it owns the root view and the observer slots the
    // subclass registers into.
    super(_bindingComponent, _root, _localFieldCount);
    this.clLessonInfo = clLessonInfo;
    this.clVideoControl = clVideoControl;
    this.csbLogin = csbLogin;
    this.inclueTabbar = inclueTabbar;
    this.ivDesc = ivDesc;
    this.ivLessonCover = ivLessonCover;
    this.ivTimeBack = ivTimeBack;
    this.ivTimeForward = ivTimeForward;
    this.ivVideoLast = ivVideoLast;
    this.ivVideoNext = ivVideoNext;
    this.ivVideoPlay = ivVideoPlay;
    this.llExpand = llExpand;
    this.tvDesc = tvDesc;
    this.tvDescHint = tvDescHint;
    this.tvLessonSubTitle = tvLessonSubTitle;
    this.tvLessonTeacher = tvLessonTeacher;
    this.tvLessonTitle = tvLessonTitle;
    this.tvReadAmount = tvReadAmount;
    this.tvVideoSpeed = tvVideoSpeed;
  }

  /**
   * getViewModel only returns what an implementation stores in mViewModel, so implementations must
   * assign that field.
   */
  public abstract void setViewModel(@Nullable LessonViewModel viewModel);

  @Nullable
  public LessonViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable AudioLessonActivity.Presenter presenter);

  @Nullable
  public AudioLessonActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the app's default DataBindingComponent; when attachToRoot is true, the layout's root view
   * is added to root.
   */
  @NonNull
  public static ActivityAudioLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and builds its binding in one step, returning the binding rather than
    // the view.
    return ViewDataBinding.<ActivityAudioLessonBinding>inflateInternal(inflater, R.layout.activity_audio_lesson, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivityAudioLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAudioLessonBinding>inflateInternal(inflater, R.layout.activity_audio_lesson, null, false, component);
  }

  /**
   * Binds an existing view of this layout instead of inflating a new one, using the default
   * component.
   */
  public static ActivityAudioLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAudioLessonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAudioLessonBinding)bind(component, view, R.layout.activity_audio_lesson);
  }
}
