/*
 * Declares the typed binding for the activity_large_image layout, exposing five views from it,
 * among them a StretchPager and a TextView named pos, plus one bindable EmptyViewModel whose
 * setter a subclass implements. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * Overloads without a component supply DataBindingUtil.getDefaultComponent().
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;
import com.telnetec.tool.ui.viewmodel.EmptyViewModel;
import com.telnetec.tool.utils.stretch.StretchPager;

public abstract class ActivityLargeImageBinding extends ViewDataBinding {
  @NonNull
  public final View inclueTabbar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView pos;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final StretchPager viewpager;

  /**
   * Holds the last value given to setViewModel; getViewModel returns it and is null until that
   * setter runs.
   */
  @Bindable
  protected EmptyViewModel mViewModel;

  /**
   * Views are passed in the fields' alphabetical order; the subclass decides which mapped slot
   * feeds each parameter, so the order here and the slot order need not match.
   */
  protected ActivityLargeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View inclueTabbar, AppCompatImageView ivBack, TextView pos, View statusBarView,
      StretchPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inclueTabbar = inclueTabbar;
    this.ivBack = ivBack;
    this.pos = pos;
    this.statusBarView = statusBarView;
    this.viewpager = viewpager;
  }

  public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

  @Nullable
  public EmptyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params,
    // and root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLargeImageBinding>inflateInternal(inflater, R.layout.activity_large_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLargeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned root carries no container layout
    // params.
    return ViewDataBinding.<ActivityLargeImageBinding>inflateInternal(inflater, R.layout.activity_large_image, null, false, component);
  }

  public static ActivityLargeImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLargeImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so this cast holds only for a view inflated from
    // activity_large_image.
    return (ActivityLargeImageBinding)bind(component, view, R.layout.activity_large_image);
  }
}
