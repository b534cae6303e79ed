/*
 * Holds the PDF preview layout's single view handle and its view model reference. Its inflate and
 * bind entry points all resolve to activity_preview_pdf, using either the default or a given
 * binding component.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.telnetec.tool.R;
import com.telnetec.tool.ui.viewmodel.EmptyViewModel;

public abstract class ActivityPreviewPdfBinding extends ViewDataBinding {
  @NonNull
  public final PDFView pdfView;

  /**
   * The subclass's setViewModel writes this field, and getViewModel returns it as stored, null
   * until set.
   */
  @Bindable
  protected EmptyViewModel mViewModel;

  /**
   * pdfView comes from slot 1 of the subclass's bindings array. The subclass passes zero for
   * _localFieldCount because it observes nothing.
   */
  protected ActivityPreviewPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PDFView pdfView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
  }

  public abstract void setViewModel(@Nullable EmptyViewModel viewModel);

  @Nullable
  public EmptyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only lends layout parameters. With true, the inflated view is
   * also added to root.
   */
  @NonNull
  public static ActivityPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewPdfBinding>inflateInternal(inflater, R.layout.activity_preview_pdf, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreviewPdfBinding>inflateInternal(inflater, R.layout.activity_preview_pdf, null, false, component);
  }

  /**
   * The cast assumes the view was inflated from activity_preview_pdf.
   */
  public static ActivityPreviewPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPreviewPdfBinding)bind(component, view, R.layout.activity_preview_pdf);
  }
}
