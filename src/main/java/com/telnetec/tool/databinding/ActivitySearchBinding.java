/*
 * Gives typed access to the search screen layout: fourteen view references assigned once in the
 * constructor, plus two bindable slots, a view model and a presenter, that a subclass fills
 * through the abstract setters. Every static inflate and bind entry point ends in a
 * ViewDataBinding call with R.layout.activity_search, and the result is cast to this type. The
 * overloads without a component argument add DataBindingUtil's default component and delegate to
 * the deprecated overloads that take one.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.activity.SearchActivity;
import com.telnetec.tool.ui.viewmodel.SearchViewModel;
import com.telnetec.tool.view.AutoHeightViewPager;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds only view references and variable storage; all dirty tracking and rebinding is left to the
 * subclass that implements setViewModel and setPresenter.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHistoryLayout;

  @NonNull
  public final ConstraintLayout clHotSearchLayout;

  @NonNull
  public final ConstraintLayout clTabarLayout;

  @NonNull
  public final AppCompatEditText edCenter;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivHistoryClear;

  @NonNull
  public final AppCompatImageView ivHotSearchClear;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TagFlowLayout tagHistory;

  @NonNull
  public final TagFlowLayout tagHot;

  @NonNull
  public final AppCompatTextView tvRight;

  @NonNull
  public final AutoHeightViewPager viewpager;

  /**
   * The getter below returns whatever the subclass setter last stored, so this stays null until a
   * view model is set.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * The subclass's click handling reads this field at click time, so the presenter set here
   * decides what each tap does.
   */
  @Bindable
  protected SearchActivity.Presenter mPresenter;

  /**
   * Each view arrives already located in the inflated tree and is stored in the matching final
   * field. Several arguments share a type (four AppCompatImageViews, three ConstraintLayouts), so
   * a caller that swapped two of them would still compile but would wire the wrong view.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHistoryLayout, ConstraintLayout clHotSearchLayout,
      ConstraintLayout clTabarLayout, AppCompatEditText edCenter, AppCompatImageView ivClear,
      AppCompatImageView ivHistoryClear, AppCompatImageView ivHotSearchClear,
      AppCompatImageView ivLeft, NestedScrollView scrollView, TabLayout tabLayout,
      TagFlowLayout tagHistory, TagFlowLayout tagHot, AppCompatTextView tvRight,
      AutoHeightViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHistoryLayout = clHistoryLayout;
    this.clHotSearchLayout = clHotSearchLayout;
    this.clTabarLayout = clTabarLayout;
    this.edCenter = edCenter;
    this.ivClear = ivClear;
    this.ivHistoryClear = ivHistoryClear;
    this.ivHotSearchClear = ivHotSearchClear;
    this.ivLeft = ivLeft;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.tagHistory = tagHistory;
    this.tagHot = tagHot;
    this.tvRight = tvRight;
    this.viewpager = viewpager;
  }

  /**
   * The implementing class decides whether storing a new view model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable SearchActivity.Presenter presenter);

  @Nullable
  public SearchActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters, and the caller must add the view itself.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so the returned root view has no layout parameters from a container until it
   * is added somewhere.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
  }

  /**
   * For a view that was already inflated from activity_search, for example through setContentView,
   * this returns the binding for it rather than inflating a new tree.
   */
  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
  }
}
