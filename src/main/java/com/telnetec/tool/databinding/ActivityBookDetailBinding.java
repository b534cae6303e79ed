/*
 * The abstract binding for the book detail layout. It exposes each view with an ID as a final
 * field, plus presenter and view-model variables whose setters ActivityBookDetailBindingImpl
 * implements. The static inflate and bind methods go through ViewDataBinding with the layout id
 * and the default binding component. The object they return is whichever implementation
 * DataBindingUtil maps that layout to. The views are fixed at construction; the two variables can
 * change later, only through the abstract setters.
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

/**
 * Binding for the activity_book_detail layout, implemented by ActivityBookDetailBindingImpl.
 * Holds the views of the layout that have IDs.
 */
public abstract class ActivityBookDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGameLayout;
    /**
     * Typed as a plain View, so callers must cast it to reach anything specific to that layout.
     */
    @NonNull
    public final android.view.View inclueTabbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivBookCover;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGameWin;
    @NonNull
    public final android.widget.LinearLayout llBookInfo;
    @NonNull
    public final android.widget.LinearLayout llExpand;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvBook;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBookAmount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBookName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvBookTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDesc;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvDescHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvGameProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvReadAmount;
    @NonNull
    public final android.view.View viewGameProgress;
    /**
     * Receives the click callbacks: in the Impl, both tvDesc and llExpand call its
     * expandLessonDesc.
     */
    @Bindable
    protected com.telnetec.tool.ui.activity.BookDetailActivity.Presenter mPresenter;
    /**
     * Its lessonDesc and lessonDescSwitch LiveData drive the tvDesc and tvDescHint text.
     */
    @Bindable
    protected com.telnetec.tool.ui.viewmodel.BookViewModel mViewModel;

    /**
     * _localFieldCount is the number of observed objects the subclass tracks (2 in the Impl); the
     * views arrive already found and cast, in this parameter order.
     */
    protected ActivityBookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clGameLayout, android.view.View inclueTabbar
        , androidx.appcompat.widget.AppCompatImageView ivBookCover, androidx.appcompat.widget.AppCompatImageView ivDesc
        , androidx.appcompat.widget.AppCompatImageView ivGameWin, android.widget.LinearLayout llBookInfo
        , android.widget.LinearLayout llExpand, androidx.recyclerview.widget.RecyclerView rvBook
        , androidx.core.widget.NestedScrollView scrollLayout, androidx.appcompat.widget.AppCompatTextView tvBookAmount
        , androidx.appcompat.widget.AppCompatTextView tvBookName, androidx.appcompat.widget.AppCompatTextView tvBookTitle
        , androidx.appcompat.widget.AppCompatTextView tvDesc, androidx.appcompat.widget.AppCompatTextView tvDescHint
        , androidx.appcompat.widget.AppCompatTextView tvGameProgress, androidx.appcompat.widget.AppCompatTextView tvReadAmount
        , android.view.View viewGameProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clGameLayout = clGameLayout;
        this.inclueTabbar = inclueTabbar;
        this.ivBookCover = ivBookCover;
        this.ivDesc = ivDesc;
        this.ivGameWin = ivGameWin;
        this.llBookInfo = llBookInfo;
        this.llExpand = llExpand;
        this.rvBook = rvBook;
        this.scrollLayout = scrollLayout;
        this.tvBookAmount = tvBookAmount;
        this.tvBookName = tvBookName;
        this.tvBookTitle = tvBookTitle;
        this.tvDesc = tvDesc;
        this.tvDescHint = tvDescHint;
        this.tvGameProgress = tvGameProgress;
        this.tvReadAmount = tvReadAmount;
        this.viewGameProgress = viewGameProgress;
    }
    /**
     * The Impl stores the presenter and schedules a rebind; with null, clicks do nothing.
     */
    public abstract void setPresenter(@Nullable com.telnetec.tool.ui.activity.BookDetailActivity.Presenter presenter);
    @Nullable
    public com.telnetec.tool.ui.activity.BookDetailActivity.Presenter getPresenter() {
        return mPresenter;
    }

    /**
     * The Impl re-reads both LiveData on the next rebind; with null, tvDesc and tvDescHint are set
     * to null text.
     */
    public abstract void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.BookViewModel viewModel);
    @Nullable
    public com.telnetec.tool.ui.viewmodel.BookViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the parent for inflation, and with attachToRoot true the view is also
        // added to it.
        return (ActivityBookDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return (ActivityBookDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_detail, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBookDetailBinding bind(@NonNull View root) {
        // Binds an already inflated activity_book_detail view instead of inflating a new one.
        return (ActivityBookDetailBinding)bind(DataBindingUtil.getDefaultComponent(), root, R.layout.activity_book_detail);
    }

}
