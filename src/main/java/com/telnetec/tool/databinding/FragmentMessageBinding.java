/*
 * Declares typed handles for the views of the fragment_message layout, including a RecyclerView
 * held in a SmartRefreshLayout. It also declares four bindable inputs: a MessageViewModel, a
 * MsgFragment presenter, a LinearLayoutManager and a MainMessageAdapter. The setters are abstract,
 * so the concrete binding controls how a change reaches the views, while the getters return the
 * stored fields, which are null until set. Static inflate and bind factories pass the
 * fragment_message layout id to ViewDataBinding, which builds the concrete binding and hands the
 * views to the protected constructor in its parameter order.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.adapter.MainMessageAdapter;
import com.telnetec.tool.ui.fragment.MsgFragment;
import com.telnetec.tool.ui.viewmodel.MessageViewModel;
import com.telnetec.tool.view.CommonShapeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentMessageBinding extends ViewDataBinding {
  @NonNull
  public final CommonShapeButton csbLogin;

  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final AppCompatImageView ivClearNotify;

  @NonNull
  public final LinearLayout llOpenPermission;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final AppCompatTextView tvAllRead;

  /**
   * This is null until setViewModel stores a value, and getViewModel returns whatever was last
   * stored.
   */
  @Bindable
  protected MessageViewModel mViewModel;

  /**
   * The type is nested in MsgFragment. Like the other inputs, it is stored only through the
   * subclass's setPresenter.
   */
  @Bindable
  protected MsgFragment.Presenter mPresenter;

  /**
   * The layout manager and adapter are held as bindable variables rather than being set on
   * recyclerView here. Both are null until their setters run.
   */
  @Bindable
  protected LinearLayoutManager mLayoutManager;

  @Bindable
  protected MainMessageAdapter mAdapter;

  /**
   * The eight views must be passed in this exact order, since each becomes the public final field
   * of the same name.
   */
  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CommonShapeButton csbLogin, View inclueTabbar, AppCompatImageView ivClearNotify,
      LinearLayout llOpenPermission, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      View statusBarView, AppCompatTextView tvAllRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csbLogin = csbLogin;
    this.inclueTabbar = inclueTabbar;
    this.ivClearNotify = ivClearNotify;
    this.llOpenPermission = llOpenPermission;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusBarView = statusBarView;
    this.tvAllRead = tvAllRead;
  }

  /**
   * Abstract so the concrete binding decides whether storing a view model marks views dirty and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable
  public MessageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPresenter(@Nullable MsgFragment.Presenter presenter);

  @Nullable
  public MsgFragment.Presenter getPresenter() {
    return mPresenter;
  }

  public abstract void setLayoutManager(@Nullable LinearLayoutManager layoutManager);

  @Nullable
  public LinearLayoutManager getLayoutManager() {
    return mLayoutManager;
  }

  public abstract void setAdapter(@Nullable MainMessageAdapter adapter);

  @Nullable
  public MainMessageAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and otherwise behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root view,
    // for example as a fragment's content view.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, null, false, component);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding registered for the fragment_message
    // layout id.
    return (FragmentMessageBinding)bind(component, view, R.layout.fragment_message);
  }
}
