/*
 * Abstract binding for fragment_ten_hot_list, created by inflate or by bind on an already inflated
 * view, both through the default binding component. The rvHot list is a public final field set
 * once by the subclass constructor. The SearchViewModel is kept in mViewModel, which getViewModel
 * returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.telnetec.tool.ui.viewmodel.SearchViewModel;

/**
 * Base binding for fragment_ten_hot_list: the hot list and a SearchViewModel variable.
 */
public abstract class FragmentTenHotListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHot;

  @Bindable
  protected SearchViewModel mViewModel;

  protected FragmentTenHotListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHot = rvHot;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTenHotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the root is added to the given parent. With a parent and false, the
    // parent only supplies layout parameters.
    return ViewDataBinding.<FragmentTenHotListBinding>inflateInternal(inflater, R.layout.fragment_ten_hot_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTenHotListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentTenHotListBinding>inflateInternal(inflater, R.layout.fragment_ten_hot_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTenHotListBinding bind(@NonNull View view) {
    return (FragmentTenHotListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ten_hot_list);
  }
}
