/*
 * Abstract binding for activity_splash whose inflate and bind factories build it through the
 * default binding component. It keeps the icon view as a public final field set by the subclass
 * constructor. The SplashViewModel passed to the subclass setter is kept in mViewModel, which
 * getViewModel returns and which is null until set.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;
import com.telnetec.tool.ui.viewmodel.SplashViewModel;

/**
 * Base binding for activity_splash: the app icon and a SplashViewModel variable.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAppIcon;

  @Bindable
  protected SplashViewModel mViewModel;

  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAppIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAppIcon = ivAppIcon;
  }

  public abstract void setViewModel(@Nullable SplashViewModel viewModel);

  @Nullable
  public SplashViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the root comes back detached, so the caller must
    // attach it itself, for example with setContentView.
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return (ActivitySplashBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash);
  }
}
