/*
 * Declares the home tab binding: public final fields hold six views from the layout, a bindable
 * HomeViewModel field is set through an abstract setter, and static inflate and bind methods
 * create a binding for fragment_tab_home. A subclass supplies the views and applies the view model
 * to them.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;
import com.telnetec.tool.ui.viewmodel.HomeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentTabHomeBinding extends ViewDataBinding {
  @NonNull
  public final View inclueBack;

  @NonNull
  public final View inclueSearch;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns it, and it is null
   * until a view model is set.
   */
  @Bindable
  protected HomeViewModel mViewModel;

  /**
   * Parameters follow the field order, and several share the View type, so a swapped argument
   * would compile yet bind the wrong view.
   */
  protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inclueBack, View inclueSearch, LinearLayout llContainer, RelativeLayout llTop,
      SmartRefreshLayout refreshLayout, View statusBarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclueBack = inclueBack;
    this.inclueSearch = inclueSearch;
    this.llContainer = llContainer;
    this.llTop = llTop;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
  }

  /**
   * Implementations store the view model, mark it dirty and schedule a rebind of the views that
   * depend on it.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the caller adds the
   * root view itself.
   */
  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_tab_home layout; binding uses the default
   * component.
   */
  @NonNull
  public static FragmentTabHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTabHomeBinding)bind(component, view, R.layout.fragment_tab_home);
  }
}
