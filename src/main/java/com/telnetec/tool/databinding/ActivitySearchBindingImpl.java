/*
 * Binds the search layout: views are located into a 15-slot array, handed to the base constructor,
 * and four clickable views get listeners that forward taps to the presenter. Each listener carries
 * a source id from 1 to 4. A tap comes back through _internalCallbackOnClick, which reads
 * mPresenter at that moment and calls back, clearInput, cancel or clearCache. Pending work is a
 * bitmask guarded by synchronized(this): invalidateAll and setPresenter set bits and request a
 * rebind, and executeBindings takes and clears the mask before applying only what the bits ask
 * for.
 */
package com.telnetec.tool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnetec.tool.R;

/**
 * Implementing the callback Listener interface lets each OnClickListener created below route its
 * click back into this object together with its source id.
 */
public class ActivitySearchBindingImpl extends ActivitySearchBinding implements com.telnetec.tool.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; only slots 5 to 14 are found by id. Slots
        // 0 to 4 are the root and the four clickable views, which are located through tags that
        // the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_tabar_layout, 5);
        sViewsWithIds.put(R.id.ed_center, 6);
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.cl_history_layout, 8);
        sViewsWithIds.put(R.id.tag_history, 9);
        sViewsWithIds.put(R.id.cl_hot_search_layout, 10);
        sViewsWithIds.put(R.id.iv_hot_search_clear, 11);
        sViewsWithIds.put(R.id.tag_hot, 12);
        sViewsWithIds.put(R.id.tab_layout, 13);
        sViewsWithIds.put(R.id.viewpager, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Listener-to-view pairing, set in executeBindings: mCallback39 has id 1 on ivLeft,
     * mCallback40 id 2 on ivClear, mCallback41 id 3 on tvRight, and mCallback42 id 4 on
     * ivHistoryClear.
     */
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback41;
    private final android.view.View.OnClickListener mCallback42;
    private final android.view.View.OnClickListener mCallback40;

    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length, one slot for each index 0 through 14 used by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects. If the layout put a
        // different view type at an index, this would throw ClassCastException during
        // construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[9]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.telnetec.tool.view.AutoHeightViewPager) bindings[14]
            );
        // These views were located by binding tag; clearing the tags once they are mapped leaves
        // the view tag free.
        this.ivClear.setTag(null);
        this.ivHistoryClear.setTag(null);
        this.ivLeft.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRight.setTag(null);
        // Stores this binding on the root view, so a later bind or getBinding on that view returns
        // the same instance.
        setRootTag(root);
        // The listeners are created once and reused, so reinstalling them on a full rebind never
        // leaves a stale listener on a view.
        mCallback39 = new com.telnetec.tool.generated.callback.OnClickListener(this, 1);
        mCallback41 = new com.telnetec.tool.generated.callback.OnClickListener(this, 3);
        mCallback42 = new com.telnetec.tool.generated.callback.OnClickListener(this, 4);
        mCallback40 = new com.telnetec.tool.generated.callback.OnClickListener(this, 2);
        // Runs last, after the listeners exist, so the first rebind has non-null listeners to
        // install.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, replaces any pending bits. Nothing is lost, because
                // the full-rebind bit already covers every piece of work that executeBindings
                // does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any set bit, including the presenter bit alone, even though
            // executeBindings does no view work for that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only two variable ids are accepted; any other id returns false, so the caller can tell
        // that this layout has no such variable.
        if (7 == variableId) {
            setPresenter((com.telnetec.tool.ui.activity.SearchActivity.Presenter) variable);
        }
        else if (10 == variableId) {
            setViewModel((com.telnetec.tool.ui.viewmodel.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.telnetec.tool.ui.activity.SearchActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // After this bit is set, executeBindings changes no view, because the click handlers
            // read mPresenter on each tap. A new presenter therefore takes effect on the next
            // click without reinstalling listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.SearchViewModel ViewModel) {
        // Only stores the reference, with no dirty bit, notification or rebind request;
        // executeBindings never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the base constructor was
        // given a local field count of 0.
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the mask and resetting it under one lock means a setter that runs during this
        // pass sets bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnetec.tool.ui.activity.SearchActivity.Presenter presenter = mPresenter;
        // Listeners are installed only on a full rebind. For example, after setPresenter alone the
        // mask is 0x1, 0x1 & 0x4 is 0, and the views keep their existing listeners.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivClear.setOnClickListener(mCallback40);
            this.ivHistoryClear.setOnClickListener(mCallback42);
            this.ivLeft.setOnClickListener(mCallback39);
            this.tvRight.setOnClickListener(mCallback41);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: a tap on ivClear arrives with source id 2, which reaches clearInput on the
        // current presenter.
        switch(sourceId) {
            case 1: {
                boolean presenterJavaLangObjectNull = false;
                com.telnetec.tool.ui.activity.SearchActivity.Presenter presenter = mPresenter;



                // A tap before a presenter is set, or after it is set to null, does nothing
                // instead of throwing.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.back();
                }
                break;
            }
            case 2: {
                boolean presenterJavaLangObjectNull = false;
                com.telnetec.tool.ui.activity.SearchActivity.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.clearInput();
                }
                break;
            }
            case 3: {
                boolean presenterJavaLangObjectNull = false;
                com.telnetec.tool.ui.activity.SearchActivity.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.cancel();
                }
                break;
            }
            case 4: {
                boolean presenterJavaLangObjectNull = false;
                com.telnetec.tool.ui.activity.SearchActivity.Presenter presenter = mPresenter;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.clearCache();
                }
                break;
            }
        }
    }
    // 0x1L: presenter changed, 0x4L: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
