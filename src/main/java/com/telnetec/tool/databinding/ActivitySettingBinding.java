/*
 * Gives typed access to the settings layout: seven view references assigned once in the
 * constructor, plus two bindable slots, a view model and a presenter, whose setters are abstract
 * and left to a subclass. Every static inflate and bind method resolves R.layout.activity_setting
 * through ViewDataBinding and casts the result to this type. The overloads without a component
 * argument add DataBindingUtil's default component.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;
import com.telnetec.tool.ui.activity.SettingActivity;
import com.telnetec.tool.ui.viewmodel.SettingViewModel;
import com.telnetec.tool.view.CommonShapeButton;

/**
 * Holds only view references and variable storage; any rebinding on a variable change depends on
 * the subclass's setters.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView beian;

  @NonNull
  public final ConstraintLayout clWifi;

  @NonNull
  public final CommonShapeButton csbExit;

  /**
   * Typed as a plain View, so reaching anything inside it needs a cast or a findViewById on this
   * view.
   */
  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final AppCompatImageView ivEditDate;

  @NonNull
  public final AppCompatImageView ivWifiSwitch;

  @NonNull
  public final LinearLayout logout;

  /**
   * The getter below returns what the subclass setter last stored, and stays null until a view
   * model is set.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  @Bindable
  protected SettingActivity.Presenter mPresenter;

  /**
   * Two arguments are AppCompatImageViews, so swapping ivEditDate and ivWifiSwitch would still
   * compile but would wire the wrong views.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView beian, ConstraintLayout clWifi, CommonShapeButton csbExit, View inclueTabbar,
      AppCompatImageView ivEditDate, AppCompatImageView ivWifiSwitch, LinearLayout logout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beian = beian;
    this.clWifi = clWifi;
    this.csbExit = csbExit;
    this.inclueTabbar = inclueTabbar;
    this.ivEditDate = ivEditDate;
    this.ivWifiSwitch = ivWifiSwitch;
    this.logout = logout;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The implementing class decides whether a new presenter also schedules a rebind.
   */
  public abstract void setPresenter(@Nullable SettingActivity.Presenter presenter);

  @Nullable
  public SettingActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only provides
   * layout parameters.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view
   * itself.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * For a view already inflated from activity_setting, this returns its binding instead of
   * inflating a new tree.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
