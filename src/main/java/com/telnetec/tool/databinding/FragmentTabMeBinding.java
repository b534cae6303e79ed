/*
 * Declares the binding for the me tab layout: public final fields expose its views, and two
 * bindable fields hold a MeViewModel and a MeFragment.Presenter that a subclass sets through the
 * abstract setters. Static inflate and bind methods create the binding for fragment_tab_me, either
 * by inflating the layout or by wrapping a view already inflated. The constructor only stores the
 * views it is handed; applying the variables to those views is left to the subclass.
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
import com.telnetec.tool.ui.fragment.MeFragment;
import com.telnetec.tool.ui.viewmodel.MeViewModel;
import com.telnetec.tool.view.CommonShapeButton;

public abstract class FragmentTabMeBinding extends ViewDataBinding {
  /**
   * Every view field is public, final and assigned once in the constructor, so callers read it
   * directly and the reference stays the same for the binding's whole life.
   */
  @NonNull
  public final AppCompatTextView aiName;

  /**
   * clGotoAbout through clGotoSetting, and clInfo through clMedalLayout, all share the
   * ConstraintLayout type, so the compiler cannot catch two of them passed in the wrong order.
   */
  @NonNull
  public final ConstraintLayout clGotoAbout;

  @NonNull
  public final ConstraintLayout clGotoAgreement;

  @NonNull
  public final ConstraintLayout clGotoGpt;

  @NonNull
  public final ConstraintLayout clGotoNewWebview;

  @NonNull
  public final ConstraintLayout clGotoPrivateAgreement;

  @NonNull
  public final ConstraintLayout clGotoSetting;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clLearnInfo;

  @NonNull
  public final ConstraintLayout clMaterialManagement;

  @NonNull
  public final ConstraintLayout clMedalLayout;

  /**
   * Two CommonShapeButton fields; like the layouts above they share one type, so their order in
   * the constructor matters.
   */
  @NonNull
  public final CommonShapeButton csbFirstAgent;

  @NonNull
  public final CommonShapeButton csbGeneralAgent;

  @NonNull
  public final AppCompatImageView ivCertificate;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final AppCompatImageView ivDegreeTime;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivLearnTime;

  @NonNull
  public final AppCompatImageView ivMsg;

  @NonNull
  public final AppCompatImageView ivSetting1;

  /**
   * line, statusBarView, viewRedIcon and viewUpdateIcon are typed as plain View, so only View
   * methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llLearnContainer;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final ConstraintLayout pyq;

  @NonNull
  public final View statusBarView;

  /**
   * The AppCompatTextView fields keep their spellings as they stand, such as tvExamimeRecordCount
   * beside tvExamineRecordTitle, so callers must use those names exactly.
   */
  @NonNull
  public final AppCompatTextView tvCertificateCount;

  @NonNull
  public final AppCompatTextView tvCertificateTitle;

  @NonNull
  public final AppCompatTextView tvChangeDomain;

  @NonNull
  public final AppCompatTextView tvCollectRecordCount;

  @NonNull
  public final AppCompatTextView tvCollectRecordTitle;

  @NonNull
  public final AppCompatTextView tvDegreeCount;

  @NonNull
  public final AppCompatTextView tvDegreeTitle;

  @NonNull
  public final AppCompatTextView tvExamimeRecordCount;

  @NonNull
  public final AppCompatTextView tvExamineRecordTitle;

  @NonNull
  public final AppCompatTextView tvLearnRecordCount;

  @NonNull
  public final AppCompatTextView tvLearnRecordTitle;

  @NonNull
  public final AppCompatTextView tvLearnTime;

  @NonNull
  public final AppCompatTextView tvLearnTimeTitle;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNextMeadlWord;

  @NonNull
  public final View viewRedIcon;

  @NonNull
  public final View viewUpdateIcon;

  @Bindable
  protected MeViewModel mViewModel;

  /**
   * Same rule as the view model: stored by the subclass's setPresenter and null until that call.
   */
  @Bindable
  protected MeFragment.Presenter mPresenter;

  /**
   * Parameters follow the field order, which lets the subclass pass views by position;
   * _localFieldCount goes to the base class unchanged as the number of observable slots.
   */
  protected FragmentTabMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView aiName, ConstraintLayout clGotoAbout, ConstraintLayout clGotoAgreement,
      ConstraintLayout clGotoGpt, ConstraintLayout clGotoNewWebview,
      ConstraintLayout clGotoPrivateAgreement, ConstraintLayout clGotoSetting,
      ConstraintLayout clInfo, ConstraintLayout clLearnInfo,
      ConstraintLayout clMaterialManagement, ConstraintLayout clMedalLayout,
      CommonShapeButton csbFirstAgent, CommonShapeButton csbGeneralAgent,
      AppCompatImageView ivCertificate, AppCompatImageView ivCover,
      AppCompatImageView ivDegreeTime, AppCompatImageView ivHead, AppCompatImageView ivLearnTime,
      AppCompatImageView ivMsg, AppCompatImageView ivSetting1, View line,
      LinearLayout llLearnContainer, LinearLayout llUserInfo, ConstraintLayout pyq,
      View statusBarView, AppCompatTextView tvCertificateCount,
      AppCompatTextView tvCertificateTitle, AppCompatTextView tvChangeDomain,
      AppCompatTextView tvCollectRecordCount, AppCompatTextView tvCollectRecordTitle,
      AppCompatTextView tvDegreeCount, AppCompatTextView tvDegreeTitle,
      AppCompatTextView tvExamimeRecordCount, AppCompatTextView tvExamineRecordTitle,
      AppCompatTextView tvLearnRecordCount, AppCompatTextView tvLearnRecordTitle,
      AppCompatTextView tvLearnTime, AppCompatTextView tvLearnTimeTitle, AppCompatTextView tvName,
      AppCompatTextView tvNextMeadlWord, View viewRedIcon, View viewUpdateIcon) {
    // The base constructor runs first, recording the root and setting up the observable slots
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aiName = aiName;
    this.clGotoAbout = clGotoAbout;
    this.clGotoAgreement = clGotoAgreement;
    this.clGotoGpt = clGotoGpt;
    this.clGotoNewWebview = clGotoNewWebview;
    this.clGotoPrivateAgreement = clGotoPrivateAgreement;
    this.clGotoSetting = clGotoSetting;
    this.clInfo = clInfo;
    this.clLearnInfo = clLearnInfo;
    this.clMaterialManagement = clMaterialManagement;
    this.clMedalLayout = clMedalLayout;
    this.csbFirstAgent = csbFirstAgent;
    this.csbGeneralAgent = csbGeneralAgent;
    this.ivCertificate = ivCertificate;
    this.ivCover = ivCover;
    this.ivDegreeTime = ivDegreeTime;
    this.ivHead = ivHead;
    this.ivLearnTime = ivLearnTime;
    this.ivMsg = ivMsg;
    this.ivSetting1 = ivSetting1;
    this.line = line;
    this.llLearnContainer = llLearnContainer;
    this.llUserInfo = llUserInfo;
    this.pyq = pyq;
    this.statusBarView = statusBarView;
    this.tvCertificateCount = tvCertificateCount;
    this.tvCertificateTitle = tvCertificateTitle;
    this.tvChangeDomain = tvChangeDomain;
    this.tvCollectRecordCount = tvCollectRecordCount;
    this.tvCollectRecordTitle = tvCollectRecordTitle;
    this.tvDegreeCount = tvDegreeCount;
    this.tvDegreeTitle = tvDegreeTitle;
    this.tvExamimeRecordCount = tvExamimeRecordCount;
    this.tvExamineRecordTitle = tvExamineRecordTitle;
    this.tvLearnRecordCount = tvLearnRecordCount;
    this.tvLearnRecordTitle = tvLearnRecordTitle;
    this.tvLearnTime = tvLearnTime;
    this.tvLearnTimeTitle = tvLearnTimeTitle;
    this.tvName = tvName;
    this.tvNextMeadlWord = tvNextMeadlWord;
    this.viewRedIcon = viewRedIcon;
    this.viewUpdateIcon = viewUpdateIcon;
  }

  /**
   * Abstract so the concrete binding decides which views, if any, react to a new view model.
   */
  public abstract void setViewModel(@Nullable MeViewModel viewModel);

  /**
   * Returns whatever was last stored, which may be null.
   */
  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable MeFragment.Presenter presenter);

  @Nullable
  public MeFragment.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; it inflates fragment_tab_me and
   * returns its binding.
   */
  @NonNull
  @Deprecated
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMeBinding>inflateInternal(inflater, R.layout.fragment_tab_me, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view to a
   * container.
   */
  @NonNull
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMeBinding>inflateInternal(inflater, R.layout.fragment_tab_me, null, false, component);
  }

  /**
   * For a view already inflated from fragment_tab_me, returns its binding using the default
   * component.
   */
  @NonNull
  public static FragmentTabMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result to this type, which holds only when the view comes from fragment_tab_me.
   */
  @NonNull
  @Deprecated
  public static FragmentTabMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTabMeBinding)bind(component, view, R.layout.fragment_tab_me);
  }
}
