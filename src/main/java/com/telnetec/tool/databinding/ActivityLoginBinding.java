/*
 * Declares the view references and bindable variables for the login layout, leaving the variable
 * setters to a concrete subclass. The constructor stores each view handed over after the layout is
 * mapped. The static inflate and bind methods create instances for R.layout.activity_login through
 * ViewDataBinding, using the default DataBindingUtil component when the caller passes none.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.activity.LoginActivity;
import com.telnetec.tool.ui.viewmodel.LoginViewModel;
import com.telnetec.tool.view.CommonShapeButton;
import com.telnetec.tool.view.PasswordView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final PasswordView changeLoginPasswordView;
    @NonNull
    public final CommonShapeButton csbLogin;
    @NonNull
    public final ImageView dialogClose;
    @NonNull
    public final TextView dialogPhone;
    @NonNull
    public final RelativeLayout dialogRoot;
    @NonNull
    public final TextView dialogText;
    @NonNull
    public final EditText edPhone;
    @NonNull
    public final EditText edPwd;
    @NonNull
    public final ImageView ivClear2;
    @NonNull
    public final ImageView ivClearPhone;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView lineHorizontal;
    @NonNull
    public final LinearLayout llBottomLayout;
    @NonNull
    public final ScrollView scrollLayout;
    @NonNull
    public final CommonTabLayout tl1;
    @NonNull
    public final AppCompatTextView tvChangeDomain;
    @NonNull
    public final TextView tvSendSms;
    @Bindable
    protected LoginViewModel mViewModel;
    /**
     * Same pattern as mViewModel, assigned through the abstract setPresenter.
     */
    @Bindable
    protected LoginActivity.Presenter mPresenter;

    /**
     * Views arrive already cast from the subclass's mapped bindings array. The constructor only
     * stores them, so argument order must match this parameter list exactly.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PasswordView changeLoginPasswordView, CommonShapeButton csbLogin, ImageView dialogClose,
        TextView dialogPhone, RelativeLayout dialogRoot, TextView dialogText, EditText edPhone,
        EditText edPwd, ImageView ivClear2, ImageView ivClearPhone, ImageView ivImage,
        ImageView lineHorizontal, LinearLayout llBottomLayout, ScrollView scrollLayout,
        CommonTabLayout tl1, AppCompatTextView tvChangeDomain, TextView tvSendSms) {
        // _localFieldCount sizes the base class's table of observed objects, one slot for each
        // observable the subclass watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.changeLoginPasswordView = changeLoginPasswordView;
        this.csbLogin = csbLogin;
        this.dialogClose = dialogClose;
        this.dialogPhone = dialogPhone;
        this.dialogRoot = dialogRoot;
        this.dialogText = dialogText;
        this.edPhone = edPhone;
        this.edPwd = edPwd;
        this.ivClear2 = ivClear2;
        this.ivClearPhone = ivClearPhone;
        this.ivImage = ivImage;
        this.lineHorizontal = lineHorizontal;
        this.llBottomLayout = llBottomLayout;
        this.scrollLayout = scrollLayout;
        this.tl1 = tl1;
        this.tvChangeDomain = tvChangeDomain;
        this.tvSendSms = tvSendSms;
    }

    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);

    @Nullable
    public LoginViewModel getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    public abstract void setPresenter(@Nullable LoginActivity.Presenter Presenter);

    @Nullable
    public LoginActivity.Presenter getPresenter() {
        return mPresenter;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // attachToParent follows LayoutInflater rules, so with a null root nothing is attached and
        // the caller must place the view.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // The component argument is passed straight to inflateInternal; null is accepted, as the
        // annotation shows.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToParent, component);
    }
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
    }
    public static ActivityLoginBinding bind(@NonNull View view) {
        // Works on a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for this layout id. The cast holds only if the view
        // was inflated from activity_login.
        return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
    }
}
