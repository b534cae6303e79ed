package com.telnetec.tool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnetec.tool.R;

/**
 * Binding for the activity_share_tool layout, implemented by
 * ActivityShareToolBindingImpl.
 */
public abstract class ActivityShareToolBinding extends ViewDataBinding {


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
    public static ActivityShareToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // Inflates activity_share_tool and returns its binding. The given component is passed to
        // any binding adapters the layout uses.
        return (ActivityShareToolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_tool, root, attachToRoot, component);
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
    public static ActivityShareToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which stays null unless the app sets
        // one.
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
    public static ActivityShareToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching. The caller adds the returned root to a
        // parent itself, and the root's layout params are not resolved against a parent.
        return (ActivityShareToolBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_share_tool, null, false, component);
    }

    /**
     * Inflates the views in the layout.
     *
     * @param inflater The LayoutInflater used to inflate the views.
     * @return The binding.
     */
    @NonNull
    public static ActivityShareToolBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static ActivityShareToolBinding bind(@NonNull View root, @Nullable Object component) {
        // root must be the root view of an inflated activity_share_tool layout, because the
        // binding is looked up by that layout id.
        return (ActivityShareToolBinding)bind(component, root, R.layout.activity_share_tool);
    }

    /**
     * Binds the views in root into the layout.
     *
     * @param root The view corresponding to this layout's root element.
     * @return The binding.
     */
    @NonNull
    public static ActivityShareToolBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This layout has no ID-bearing views and no variables, so only the local field count is
     * passed up.
     */
    protected ActivityShareToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
