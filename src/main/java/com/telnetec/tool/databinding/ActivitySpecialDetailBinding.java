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

/**
 * Binding for the activity_special_detail layout, implemented by
 * ActivitySpecialDetailBindingImpl. Holds the views of the layout that have IDs.
 */
public abstract class ActivitySpecialDetailBinding extends ViewDataBinding {
    /**
     * Views are filled from the bindings array in the subclass constructor. They never change
     * after construction.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBookInfo;
    @NonNull
    public final android.view.View inclueTabbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBookCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivReadAmout;
    @NonNull
    public final android.widget.LinearLayout llBookInfo;
    @NonNull
    public final android.widget.LinearLayout llExpand;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBook;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBookName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDescHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReadAmount;
    /**
     * Set only through setPresenter, which also raises a dirty bit and requests a rebind. Writing
     * the field directly would not refresh anything.
     */
    @Bindable
    protected com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter mPresenter;
    /**
     * Set only through setViewModel. Its lessonDesc and lessonDescSwitch LiveData drive the tvDesc
     * and tvDescHint text.
     */
    @Bindable
    protected com.telnetec.tool.ui.viewmodel.SpecialViewModel mViewModel;

    /**
     * The argument order must match the casts in the subclass constructor, or views land in the
     * wrong fields.
     */
    protected ActivitySpecialDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clBookInfo, android.view.View inclueTabbar
        , androidx.appcompat.widget.AppCompatImageView ivBookCover, androidx.appcompat.widget.AppCompatImageView ivDesc
        , androidx.appcompat.widget.AppCompatImageView ivReadAmout, android.widget.LinearLayout llBookInfo
        , android.widget.LinearLayout llExpand, androidx.recyclerview.widget.RecyclerView rvBook
        , androidx.appcompat.widget.AppCompatTextView tvBookName, androidx.appcompat.widget.AppCompatTextView tvDesc
        , androidx.appcompat.widget.AppCompatTextView tvDescHint, androidx.appcompat.widget.AppCompatTextView tvReadAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBookInfo = clBookInfo;
        this.inclueTabbar = inclueTabbar;
        this.ivBookCover = ivBookCover;
        this.ivDesc = ivDesc;
        this.ivReadAmout = ivReadAmout;
        this.llBookInfo = llBookInfo;
        this.llExpand = llExpand;
        this.rvBook = rvBook;
        this.tvBookName = tvBookName;
        this.tvDesc = tvDesc;
        this.tvDescHint = tvDescHint;
        this.tvReadAmount = tvReadAmount;
    }
    /**
     * Implementations store the value, mark it dirty and request a rebind.
     */
    public abstract void setPresenter(@Nullable com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter presenter);
    @Nullable
    public com.telnetec.tool.ui.activity.SpecialDetailActivity.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * Implementations store the value and rebind both description texts.
     */
    public abstract void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.SpecialViewModel viewModel);
    @Nullable
    public com.telnetec.tool.ui.viewmodel.SpecialViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @param root The view group that will be the parent.
     * @param attachToRoot Whether the inflated hierarchy should be attached to the
     *                     parent view group (second parameter).
     * @param component The DataBindingComponent to use.
     * @return The binding.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ActivitySpecialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates activity_special_detail. The component is handed to binding adapters used by
        // the layout.
        return (ActivitySpecialDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_special_detail, root, attachToRoot, component);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @param root The view group that will be the parent.
     * @param attachToRoot Whether the inflated hierarchy should be attached to the
     *                     parent view group (second parameter).
     * @return The binding.
     */
    @NonNull
    public static ActivitySpecialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless the app has set one through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @param component The DataBindingComponent to use.
     * @return The binding.
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ActivitySpecialDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the caller adds the returned root to its container.
        return (ActivitySpecialDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_special_detail, null, false, component);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding.
     */
    @NonNull
    public static ActivitySpecialDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds the views in {@code root} into the layout.
     *
     * @param root The view corresponding to this layout's root element.
     * @param component The DataBindingComponent to use.
     * @return The binding.
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    @NonNull
    public static ActivitySpecialDetailBinding bind(@NonNull View root, @Nullable Object component) {
        // root must come from the activity_special_detail layout, because the binding is chosen by
        // that layout id.
        return (ActivitySpecialDetailBinding)bind(component, root, R.layout.activity_special_detail);
    }

    /**
     * Binds the views in root into the layout.
     *
     * @param root The view corresponding to this layout's root element.
     * @return The binding.
     */
    @NonNull
    public static ActivitySpecialDetailBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

}
