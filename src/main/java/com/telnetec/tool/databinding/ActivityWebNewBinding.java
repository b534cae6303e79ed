/*
 * Declares typed handles for the views of the activity_web_new layout, a bindable view model slot,
 * and static factories that either inflate that layout or attach to an existing view. Each inflate
 * or bind call hands the layout id to ViewDataBinding, which builds the concrete binding and fills
 * these final fields through the protected constructor. The overloads without a component argument
 * supply DataBindingUtil's default component, and the overloads that take a component are
 * deprecated. The view model setter is abstract, so the concrete subclass decides what storing it
 * does.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.coolindicator.sdk.CoolIndicator;
import com.telnetec.tool.R;
import com.telnetec.tool.web.mvvm.WebNewViewModel;
import com.telnetec.tool.web.widget.LoadingView;
import com.telnetec.tool.web.widget.NOEventLayout;

public abstract class ActivityWebNewBinding extends ViewDataBinding {
  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final LinearLayout llIncludeTabbar;

  @NonNull
  public final NOEventLayout loadingLayout;

  @NonNull
  public final LoadingView vLoading;

  /**
   * This field stays null until the subclass's setViewModel stores a value, and getViewModel
   * returns whatever was last stored.
   */
  @Bindable
  protected WebNewViewModel mViewModel;

  /**
   * _localFieldCount tells the base how many observable fields it tracks. The view arguments
   * arrive in this parameter order, whatever slot each came from in the subclass's bindings array.
   */
  protected ActivityWebNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inclueTabbar, CoolIndicator indicator, FrameLayout llContainer,
      LinearLayout llIncludeTabbar, NOEventLayout loadingLayout, LoadingView vLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclueTabbar = inclueTabbar;
    this.indicator = indicator;
    this.llContainer = llContainer;
    this.llIncludeTabbar = llIncludeTabbar;
    this.loadingLayout = loadingLayout;
    this.vLoading = vLoading;
  }

  public abstract void setViewModel(@Nullable WebNewViewModel viewModel);

  @Nullable
  public WebNewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWebNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new tree is added to root. When it is false, root only
    // supplies layout params, and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebNewBinding>inflateInternal(inflater, R.layout.activity_web_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is attached nowhere until the caller adds
    // it.
    return ViewDataBinding.<ActivityWebNewBinding>inflateInternal(inflater, R.layout.activity_web_new, null, false, component);
  }

  @NonNull
  public static ActivityWebNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWebNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so ViewDataBinding can build the binding that matches view, then casts
    // the result to this type.
    return (ActivityWebNewBinding)bind(component, view, R.layout.activity_web_new);
  }
}
