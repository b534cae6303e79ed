/*
 * Holds the view references and the MainViewModel variable for the activity_main layout, plus
 * static factories that inflate that layout or bind an existing view into this type. A concrete
 * subclass supplies setViewModel and moves values into the views; callers obtain an instance
 * through inflate or bind, then call setViewModel. Each factory without a component argument
 * passes DataBindingUtil's default component.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.viewmodel.MainViewModel;
import com.telnetec.tool.view.NoScrollViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Set only through the subclass's setViewModel; getViewModel returns it, so it is null until
     * then.
     */
    @Bindable
    protected MainViewModel mViewModel;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final View iconRed;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final CommonTabLayout tl;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final View updateIconRed;

    @NonNull
    public final NoScrollViewPager vp;

    /**
     * Takes views the subclass has already located and stores them in final fields;
     * _localFieldCount goes to the base class, which sizes its observed-field slots by it.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRoot, View iconRed, LinearLayout llEmpty, RelativeLayout rlBottom,
        CommonTabLayout tl, AppCompatTextView tvHint, View updateIconRed, NoScrollViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.iconRed = iconRed;
        this.llEmpty = llEmpty;
        this.rlBottom = rlBottom;
        this.tl = tl;
        this.tvHint = tvHint;
        this.updateIconRed = updateIconRed;
        this.vp = vp;
    }

    /**
     * Left to the concrete binding, which decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_main instead of inflating a new one.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
