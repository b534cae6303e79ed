/*
 * Abstract binding for activity_enviroment_change that exposes the title bar include and the
 * recycler view as public final fields, set once by the subclass constructor. Its adapter, layout
 * manager and view model are kept in protected fields that the getters return. The subclass
 * setters write those fields and decide whether a rebind follows. inflate and bind create
 * instances through the default binding component.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.EnvironmentAdapter;
import com.telnetec.tool.ui.viewmodel.EnvirnmentViewModel;

/**
 * Base binding for R.layout.activity_enviroment_change: the title bar include, the list whose
 * adapter and layout manager are bound, and a view model variable.
 */
public abstract class ActivityEnviromentChangeBinding extends ViewDataBinding {
  /**
   * Typed as a plain View rather than an include binding, so its child views must be looked up
   * from it directly.
   */
  @NonNull
  public final View inclueTabbar;

  /**
   * The subclass pushes mAdapter and mLayoutManager into this list whenever their dirty bits are
   * set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected EnvironmentAdapter mAdapter;

  @Bindable
  protected LinearLayoutManager mLayoutManager;

  @Bindable
  protected EnvirnmentViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 0.
   */
  protected ActivityEnviromentChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View inclueTabbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclueTabbar = inclueTabbar;
    this.recyclerView = recyclerView;
  }

  public abstract void setAdapter(@Nullable EnvironmentAdapter adapter);

  @Nullable
  public EnvironmentAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setViewModel(@Nullable EnvirnmentViewModel viewModel);

  @Nullable
  public EnvirnmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEnviromentChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityEnviromentChangeBinding>inflateInternal(inflater, R.layout.activity_enviroment_change, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEnviromentChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityEnviromentChangeBinding>inflateInternal(inflater, R.layout.activity_enviroment_change, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEnviromentChangeBinding bind(@NonNull View view) {
    return (ActivityEnviromentChangeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_enviroment_change);
  }
}
