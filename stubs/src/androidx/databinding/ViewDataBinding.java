// Stand-in for androidx.databinding:databinding-runtime, not served (databinding-common is): the runtime that the generated bindings call.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for androidx.databinding.ViewDataBinding of androidx.databinding:databinding-runtime,
 * which no registry here serves. It carries only what the generated bindings in
 * com.telnetec.tool.databinding and the mvvmsmart base classes call: views are found by their
 * binding_N / layout/..._0 tags and by sViewsWithIds, changes are bound on the main looper, and
 * LiveData fields are observed with the lifecycle owner and mark the binding dirty.
 */
public abstract class ViewDataBinding implements Observable {

    /** Root view to its binding; the runtime keeps this in a keyed view tag. */
    private static final Map<View, WeakReference<ViewDataBinding>> sRootBindings = new WeakHashMap<>();

    private final View mRoot;
    private final LiveDataListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private LifecycleEventObserver mOnStartListener;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;

    /** Binds once the root is in a window, as the runtime does for a detached root. */
    private final View.OnAttachStateChangeListener mRootReattachedListener =
            new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            mRebindRunnable.run();
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            if (!mRoot.isAttachedToWindow()) {
                mRoot.removeOnAttachStateChangeListener(mRootReattachedListener);
                mRoot.addOnAttachStateChangeListener(mRootReattachedListener);
                return;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        checkAndCastToBindingComponent(bindingComponent);
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("DataBinding must be created in view's UI Thread");
        }
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /**
     * LiveData in the layout is observed with this owner, and binding waits until it is started;
     * pending bindings run at ON_START.
     */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (mOnStartListener == null) {
                mOnStartListener = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    /** Runs the bindings that are pending now, on the calling (main) thread. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules executePendingBindings on the main looper, once, and not before ON_START. */
    protected void requestRebind() {
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mUIThreadHandler.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        sRootBindings.put(view, new WeakReference<>(this));
    }

    static ViewDataBinding getBinding(View view) {
        WeakReference<ViewDataBinding> binding = view == null ? null : sRootBindings.get(view);
        return binding == null ? null : binding.get();
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    /**
     * Observes the LiveData of local field localFieldId in place of the one observed before;
     * a change then goes through onFieldChange and, if it marks the binding dirty, rebinds.
     * Returns whether the registration changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        // LiveData.observe hands over the current value at once; it is being bound right now.
        mInLiveDataRegisterObserver = true;
        try {
            LiveDataListener listener = mLocalFieldObservers[localFieldId];
            if (listener != null) {
                if (listener.mTarget == observable) {
                    return false;
                }
                listener.unregister();
                mLocalFieldObservers[localFieldId] = null;
            }
            if (observable == null) {
                return listener != null;
            }
            mLocalFieldObservers[localFieldId] = new LiveDataListener(localFieldId, observable);
            return true;
        } finally {
            mInLiveDataRegisterObserver = false;
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (mInLiveDataRegisterObserver) {
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                checkAndCastToBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent == null) {
            return null;
        }
        if (!(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("This method can be only called with a DataBindingComponent");
        }
        return (DataBindingComponent) bindingComponent;
    }

    /**
     * Collects the views of a binding layout: the root by its layout/..._0 tag, bound views by
     * their binding_N tag (N is the index), and views with only an id by sViewsWithIds.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds,
            boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseTagInt(tag, "binding_".length());
        } else if (viewsWithIds != null && view.getId() > 0) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private static int parseTagInt(String str, int startIndex) {
        if (startIndex <= 0 || startIndex >= str.length()) {
            return -1;
        }
        int val = 0;
        for (int i = startIndex; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            val = val * 10 + (c - '0');
        }
        return val;
    }

    /**
     * Binding layouts included into this one. No layout here includes a binding layout (every
     * sIncludes is null), so it holds nothing.
     */
    protected static class IncludedLayouts {
    }

    /** Observes one LiveData of the layout for its local field. */
    private final class LiveDataListener implements Observer<Object> {
        final int mLocalFieldId;
        final LiveData<?> mTarget;
        private LifecycleOwner mOwner;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            mLocalFieldId = localFieldId;
            mTarget = target;
            setLifecycleOwner(mLifecycleOwner);
        }

        @SuppressWarnings("unchecked")
        void setLifecycleOwner(LifecycleOwner owner) {
            if (mOwner != null) {
                mTarget.removeObserver(this);
            }
            mOwner = owner;
            if (owner != null) {
                ((LiveData<Object>) mTarget).observe(owner, this);
            }
        }

        void unregister() {
            mTarget.removeObserver(this);
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(mLocalFieldId, mTarget, 0);
        }
    }
}
