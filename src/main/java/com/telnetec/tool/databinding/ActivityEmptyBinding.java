/*
 * Abstract data binding for the activity_error layout. Callers get an instance from inflate, which
 * inflates the layout, or from bind, which wraps a view already inflated from it. Both go through
 * the default binding component. The concrete subclass implements setViewModel, and getViewModel
 * returns what that setter stored.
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

import com.telnetec.tool.R;
import com.telnetec.tool.ui.viewmodel.EmptyViewModel;

/**
 * Base binding for activity_error, the layout of ErrorActivity. It exposes no views, only an
 * EmptyViewModel variable.
 */
public abstract class ActivityEmptyBinding extends ViewDataBinding {
  @Bindable
  protected EmptyViewModel mViewModel;

  protected ActivityEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

  @Nullable
  public EmptyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityEmptyBinding>inflateInternal(inflater, R.layout.activity_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToRoot false, so the root view
    // comes back unattached.
    return ViewDataBinding.<ActivityEmptyBinding>inflateInternal(inflater, R.layout.activity_error, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityEmptyBinding bind(@NonNull View view) {
    return (ActivityEmptyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_error);
  }
}
