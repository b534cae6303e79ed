/*
 * Declares the view holder for the activity_sub_message layout. It exposes the root
 * ConstraintLayout, the RecyclerView and the SmartRefreshLayout as final fields, and holds four
 * bindable variables (view model, presenter, layout manager, adapter) whose setters a subclass
 * supplies. Callers get an instance from the static inflate or bind methods, which all go through
 * ViewDataBinding with R.layout.activity_sub_message. They then assign the variables so the
 * subclass can push the adapter and layout manager into the list.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.SubMessageAdapter;
import com.telnetec.tool.ui.activity.SubMessageListActivity;
import com.telnetec.tool.ui.viewmodel.MessageViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivitySubMessageBinding extends ViewDataBinding {
  /**
   * The constructor sets these once from the inflated hierarchy and never reassigns them, so
   * callers may keep these references for the life of the binding.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The m-prefixed fields are protected so the concrete subclass can write them in its setters.
   * The getters below only read them and return null until a setter has run.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  @Bindable
  protected SubMessageListActivity.Presenter mPresenter;

  @Bindable
  protected LinearLayoutManager mLayoutManager;

  @Bindable
  protected SubMessageAdapter mAdapter;

  /**
   * The view arguments must come from the same inflated layout, in this order. _localFieldCount
   * tells the base class how many observable slots to reserve.
   */
  protected ActivitySubMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract so each implementation decides whether assigning the variable schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable SubMessageListActivity.Presenter presenter);

  @Nullable
  public SubMessageListActivity.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setAdapter(@Nullable SubMessageAdapter adapter);

  @Nullable
  public SubMessageAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component. When attachToParent is true, the inflated root is added to
   * parent.
   */
  @NonNull
  public static ActivitySubMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_sub_message and builds the binding for it, typed
    // as this class.
    return ViewDataBinding.<ActivitySubMessageBinding>inflateInternal(inflater, R.layout.activity_sub_message, parent, attachToParent, component);
  }

  @NonNull
  public static ActivitySubMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it in a window or container.
    return ViewDataBinding.<ActivitySubMessageBinding>inflateInternal(inflater, R.layout.activity_sub_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_sub_message instead of inflating a new one.
   */
  public static ActivitySubMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed on R.layout.activity_sub_message, and its result is narrowed to
    // this type.
    return (ActivitySubMessageBinding)bind(component, view, R.layout.activity_sub_message);
  }
}
