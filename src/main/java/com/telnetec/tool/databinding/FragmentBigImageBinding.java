/*
 * Exposes the single PhotoView of the fragment_big_image layout as a typed field, with no bindable
 * variables. The static inflate and bind methods pass that layout id to ViewDataBinding, which
 * constructs the concrete binding and supplies the PhotoView through the protected constructor.
 * The overloads without a component use DataBindingUtil's default component.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.telnetec.tool.R;

public abstract class FragmentBigImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView imageview;

  /**
   * _localFieldCount goes straight to the base, and imageview is the view the subclass reads from
   * slot 1 of its bindings array.
   */
  protected FragmentBigImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView imageview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageview = imageview;
  }

  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. When it is false, root only
    // shapes the layout params.
    return ViewDataBinding.<FragmentBigImageBinding>inflateInternal(inflater, R.layout.fragment_big_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentBigImageBinding>inflateInternal(inflater, R.layout.fragment_big_image, null, false, component);
  }

  @NonNull
  public static FragmentBigImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBigImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding registered for the
    // fragment_big_image layout id.
    return (FragmentBigImageBinding)bind(component, view, R.layout.fragment_big_image);
  }
}
