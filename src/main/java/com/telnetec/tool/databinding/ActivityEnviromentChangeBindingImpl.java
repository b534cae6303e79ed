/*
 * Concrete binding that applies the adapter and layout manager to the recycler view. Each of those
 * setters stores its value, sets its dirty bit under the lock, notifies its property id and
 * requests a rebind. executeBindings later takes and clears the flags, and calls setAdapter or
 * setLayoutManager only for the bits that are set. setViewModel only stores its value, so it never
 * triggers a rebind.
 */
package com.telnetec.tool.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnetec.tool.R;

/**
 * Dirty bits: 0x1 is adapter, 0x2 is layoutManager and 0x8 is a full invalidate. The view model
 * has no bit.
 */
public class ActivityEnviromentChangeBindingImpl extends ActivityEnviromentChangeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the include is found by id, in slot 2. The recycler view, slot 1, is found by its
    // binding tag, and the root is slot 0, hence the array size of 3 below.
    sViewsWithIds.put(R.id.inclue_tabbar, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;

  public ActivityEnviromentChangeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityEnviromentChangeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (RecyclerView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag that mapping used to find this view, leaving the view's tag free for other
    // code.
    this.recyclerView.setTag(null);
    setRootTag(root);
    // This runs after the field initializer, so the starting flags are 0x8, not all ones. The
    // first pass therefore applies both the adapter and the layout manager, even if they are still
    // null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    if (1 == variableId) {
      setAdapter((com.telnetec.tool.adapter.EnvironmentAdapter) variable);
    }
    else if (5 == variableId) {
      setLayoutManager((androidx.recyclerview.widget.LinearLayoutManager) variable);
    }
    else if (10 == variableId) {
      setViewModel((com.telnetec.tool.ui.viewmodel.EnvirnmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapter(@Nullable com.telnetec.tool.adapter.EnvironmentAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  public void setLayoutManager(@Nullable androidx.recyclerview.widget.LinearLayoutManager LayoutManager) {
    this.mLayoutManager = LayoutManager;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.telnetec.tool.ui.viewmodel.EnvirnmentViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
       // Copying and clearing under the lock means a setter called after this point sets its bit
       // again and gets its own rebind, instead of being lost.
       dirtyFlags = mDirtyFlags;
       mDirtyFlags = 0;
    }
    com.telnetec.tool.adapter.EnvironmentAdapter adapter = mAdapter;
    androidx.recyclerview.widget.LinearLayoutManager layoutManager = mLayoutManager;
    // 0x9 is adapter (0x1) plus invalidate (0x8); 0xa is layoutManager (0x2) plus invalidate.
    if ((dirtyFlags & 0x9L) != 0L) {
      this.recyclerView.setAdapter(adapter);
    }
    // Example: setAdapter alone leaves the flags at 0x1. Then 0x1 & 0x9 applies the adapter, while
    // 0x1 & 0xa is 0, so the layout manager is left as it is.
    if ((dirtyFlags & 0xaL) != 0L) {
      this.recyclerView.setLayoutManager(layoutManager);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): adapter
      flag 1 (0x2L): layoutManager
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
