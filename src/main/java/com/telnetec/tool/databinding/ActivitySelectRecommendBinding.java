/*
 * Gives typed access to the recommendation list layout: a RecyclerView and a SmartRefreshLayout
 * assigned once in the constructor, plus four bindable variables: view model, presenter, grid
 * layout manager and adapter. Their setters are abstract, so a subclass decides which of them
 * reach the views. The static inflate and bind methods all resolve
 * R.layout.activity_select_recommend through ViewDataBinding, and the short overloads supply the
 * default binding component.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.SelectRecommendAdapter;
import com.telnetec.tool.ui.activity.SelectedRecommendActivity;
import com.telnetec.tool.ui.viewmodel.SelectRecommendViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the list's adapter and layout manager as bindable variables, so a caller sets them on the
 * binding and the subclass forwards them to recyclerView.
 */
public abstract class ActivitySelectRecommendBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected SelectRecommendViewModel mViewModel;

  @Bindable
  protected SelectedRecommendActivity.Presenter mPresenter;

  /**
   * Stores the value last passed to setLayoutManager; the subclass's rebind reads it from here and
   * applies it to recyclerView.
   */
  @Bindable
  protected GridLayoutManager mLayoutManager;

  /**
   * Stores the value last passed to setAdapter; the subclass's rebind reads it from here and
   * applies it to recyclerView.
   */
  @Bindable
  protected SelectRecommendAdapter mAdapter;

  /**
   * Only the two views needed by callers are passed in; any other views in the layout stay
   * internal to the subclass.
   */
  protected ActivitySelectRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable SelectRecommendViewModel viewModel);

  @Nullable
  public SelectRecommendViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable SelectedRecommendActivity.Presenter presenter);

  @Nullable
  public SelectedRecommendActivity.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * The implementation is expected to hand this manager to recyclerView on its next rebind.
   */
  public abstract void setLayoutManager(@Nullable GridLayoutManager layoutManager);

  @Nullable
  public GridLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  /**
   * The implementation is expected to hand this adapter to recyclerView on its next rebind.
   */
  public abstract void setAdapter(@Nullable SelectRecommendAdapter adapter);

  @Nullable
  public SelectRecommendAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static ActivitySelectRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectRecommendBinding>inflateInternal(inflater, R.layout.activity_select_recommend, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the view gets no container layout parameters until it is added.
   */
  @NonNull
  public static ActivitySelectRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectRecommendBinding>inflateInternal(inflater, R.layout.activity_select_recommend, null, false, component);
  }

  /**
   * For a view already inflated from activity_select_recommend, this returns its binding instead
   * of creating a new tree.
   */
  public static ActivitySelectRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectRecommendBinding)bind(component, view, R.layout.activity_select_recommend);
  }
}
