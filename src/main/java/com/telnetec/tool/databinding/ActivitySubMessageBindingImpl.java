/*
 * Concrete binding for activity_sub_message. The constructor maps the layout's views into an array
 * and hands them to the superclass, and a dirty-flag bitmask records which variables changed since
 * the last pass. Setting the adapter or layout manager ORs in its bit and requests a rebind.
 * executeBindings snapshots and clears the mask under the lock, then applies only the RecyclerView
 * properties whose bits are set. Presenter and view model are stored without touching the mask, so
 * assigning them alone updates no view.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivitySubMessageBindingImpl extends ActivitySubMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refreshLayout, 3);
  }

  /**
   * Index 1 of the mapped views, held here because no public field exposes it.
   */
  @NonNull
  private final LinearLayout mboundView1;

  public ActivitySubMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, indices 0 to 3, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivitySubMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[2]
        , (SmartRefreshLayout) bindings[3]
        );
    // setTag(null) clears the tag on each bound view once mapping has read it.
    this.clRoot.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pushes the initial adapter and layout
    // manager.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask with the invalidate bit 0x10 instead of ORing into it, which overrides
        // the all-ones start value.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setPresenter((com.telnetec.tool.ui.activity.SubMessageListActivity.Presenter) variable);
    }
    else if (1 == variableId) {
      setAdapter((com.telnetec.tool.adapter.SubMessageAdapter) variable);
    }
    else if (5 == variableId) {
      setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
    }
    else if (10 == variableId) {
      setViewModel((com.telnetec.tool.ui.viewmodel.MessageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable com.telnetec.tool.ui.activity.SubMessageListActivity.Presenter Presenter) {
    this.mPresenter = Presenter;
  }
  @Override
  public void setAdapter(@Nullable com.telnetec.tool.adapter.SubMessageAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x2 means the adapter. It is set under the same lock that executeBindings uses to read
      // and clear the mask.
      mDirtyFlags |= 0x2L;
    }
    // Notifies observers of property 1, the same id that setVariable routes to setAdapter.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
    this.mLayoutManager = LayoutManager;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.MessageViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and every change reports
    // false.
    switch (localFieldId) {
        default:
            break;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
       dirtyFlags = mDirtyFlags;
       mDirtyFlags = 0;
    }
    com.telnetec.tool.adapter.SubMessageAdapter adapter = mAdapter;
    androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
    // 0x14 is the layout-manager bit 0x4 plus the invalidate bit 0x10. For example, after only
    // setLayoutManager the mask is 0x4: this is true, while 0x4 & 0x12 is 0, so the adapter is
    // left alone.
    boolean dirtyFlagsOrInvalidated = (dirtyFlags & 0x14L) != 0;
    if ((dirtyFlags & 0x12L) != 0L) {
      // 0x12 covers the adapter bit 0x2 and the invalidate bit 0x10. A null adapter is passed on
      // as is.
      this.recyclerView.setAdapter(adapter);
    }
    if (dirtyFlagsOrInvalidated) {
      this.recyclerView.setLayoutManager(layoutManager);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 1 (0x2L): adapter
      flag 2 (0x4L): layoutManager
      flag 4 (0x10L): null
    flag mapping end*/
}
