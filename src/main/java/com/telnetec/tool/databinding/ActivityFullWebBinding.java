/*
 * Declares the typed binding for the activity_full_web layout: it holds final references to three
 * views from that layout and three bindable variables, a WebViewModel, a LinearLayoutManager and
 * an EmptyAdapter, whose setters are left abstract for a subclass. The static inflate overloads
 * create the layout through ViewDataBinding.inflateInternal with R.layout.activity_full_web. The
 * bind overloads wrap a view already inflated from that layout. Each overload called without a
 * component passes DataBindingUtil.getDefaultComponent().
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.EmptyAdapter;
import com.telnetec.tool.ui.viewmodel.WebViewModel;

public abstract class ActivityFullWebBinding extends ViewDataBinding {
  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final FrameLayout llContainer;

  @NonNull
  public final View statusBarView;

  /**
   * The bindable variables are protected so the subclass setters can assign them; each getter
   * below returns the last value stored, which is null until its setter runs.
   */
  @Bindable
  protected WebViewModel mViewModel;

  @Bindable
  protected LinearLayoutManager mLayoutManager;

  @Bindable
  protected EmptyAdapter mAdapter;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding as the number of observed fields;
   * the views arrive in the fields' alphabetical order, and the subclass chooses which mapped slot
   * feeds each one.
   */
  protected ActivityFullWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inclueTabbar, FrameLayout llContainer, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclueTabbar = inclueTabbar;
    this.llContainer = llContainer;
    this.statusBarView = statusBarView;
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

  public abstract void setAdapter(@Nullable EmptyAdapter adapter);

  @Nullable
  public EmptyAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityFullWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout params and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFullWebBinding>inflateInternal(inflater, R.layout.activity_full_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFullWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFullWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must place getRoot() into a
    // container itself.
    return ViewDataBinding.<ActivityFullWebBinding>inflateInternal(inflater, R.layout.activity_full_web, null, false, component);
  }

  public static ActivityFullWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFullWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding class is built, so the cast holds only for a view inflated
    // from activity_full_web.
    return (ActivityFullWebBinding)bind(component, view, R.layout.activity_full_web);
  }
}
