/*
 * Declares the view holder for the activity_web layout. It exposes the included tab bar view, a
 * FrameLayout container and the LinearLayout that holds the tab bar, and keeps three bindable
 * variables (web view model, layout manager, adapter) whose setters a subclass implements.
 * Instances come from the static inflate or bind methods, each going through ViewDataBinding with
 * R.layout.activity_web, and the short overloads supply the default binding component.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.EmptyAdapter;
import com.telnetec.tool.ui.viewmodel.WebViewModel;

public abstract class ActivityWebBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the inflated layout and never reassigned.
   */
  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final LinearLayout llIncludeTabbar;

  /**
   * Protected so the subclass setter can write it; each getter returns null until its setter has
   * run.
   */
  @Bindable
  protected WebViewModel mViewModel;

  @Bindable
  protected LinearLayoutManager mLayoutManager;

  @Bindable
  protected EmptyAdapter mAdapter;

  /**
   * The view arguments must arrive in the order the subclass's casts supply them, or views land in
   * the wrong fields.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inclueTabbar, FrameLayout llContainer, LinearLayout llIncludeTabbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclueTabbar = inclueTabbar;
    this.llContainer = llContainer;
    this.llIncludeTabbar = llIncludeTabbar;
  }

  public abstract void setViewModel(@Nullable WebViewModel viewModel);

  @Nullable
  public WebViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  /**
   * Abstract, so an implementation decides whether assigning the adapter schedules a rebind.
   */
  public abstract void setAdapter(@Nullable EmptyAdapter adapter);

  @Nullable
  public EmptyAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_web and returns the binding typed as this class.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must attach the returned root.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
  }

  /**
   * Binds an existing view inflated from activity_web rather than inflating a new one.
   */
  public static ActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWebBinding)bind(component, view, R.layout.activity_web);
  }
}
