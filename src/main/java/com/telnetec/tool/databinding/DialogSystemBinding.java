/*
 * Declares handles for the system dialog's title, message, confirm and cancel text views and two
 * divider views. It also declares five bindable inputs: title text, message, confirm text, cancel
 * text and whether cancel is shown. The setters are abstract, so the concrete binding can mark its
 * dirty mask and schedule a rebind, while the getters just return the stored field, which is null
 * until set. Static inflate and bind factories hand the dialog_system layout id to
 * ViewDataBinding, which builds the concrete binding and passes the views through the protected
 * constructor.
 */
package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

public abstract class DialogSystemBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancle;

  @NonNull
  public final TextView content;

  @NonNull
  public final View hline;

  @NonNull
  public final TextView sure;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vline;

  /**
   * This is boxed and may stay null. The concrete binding unboxes null as false, which hides the
   * cancel button.
   */
  @Bindable
  protected Boolean mIsShowCancle;

  @Bindable
  protected String mSureText;

  @Bindable
  protected String mCancelText;

  /**
   * The concrete binding writes the message through an HTML text adapter rather than plain
   * setText.
   */
  @Bindable
  protected String mMsg;

  @Bindable
  protected String mTitleText;

  /**
   * The views arrive in this parameter order, and the subclass picks each one from a fixed slot
   * index of its bindings array.
   */
  protected DialogSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancle, TextView content, View hline, TextView sure, TextView title, View vline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancle = cancle;
    this.content = content;
    this.hline = hline;
    this.sure = sure;
    this.title = title;
    this.vline = vline;
  }

  public abstract void setIsShowCancle(@Nullable Boolean isShowCancle);

  @Nullable
  public Boolean getIsShowCancle() {
    return mIsShowCancle;
  }

  public abstract void setSureText(@Nullable String sureText);

  @Nullable
  public String getSureText() {
    return mSureText;
  }

  public abstract void setCancelText(@Nullable String cancelText);

  @Nullable
  public String getCancelText() {
    return mCancelText;
  }

  public abstract void setMsg(@Nullable String msg);

  @Nullable
  public String getMsg() {
    return mMsg;
  }

  public abstract void setTitleText(@Nullable String titleText);

  @Nullable
  public String getTitleText() {
    return mTitleText;
  }

  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and otherwise behaves like the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSystemBinding>inflateInternal(inflater, R.layout.dialog_system, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, which suits a dialog that sets the returned root as its own
    // content.
    return ViewDataBinding.<DialogSystemBinding>inflateInternal(inflater, R.layout.dialog_system, null, false, component);
  }

  @NonNull
  public static DialogSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSystemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding building the binding registered for the dialog_system
    // layout id.
    return (DialogSystemBinding)bind(component, view, R.layout.dialog_system);
  }
}
