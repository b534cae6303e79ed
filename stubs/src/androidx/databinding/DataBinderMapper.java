// Stand-in for androidx.databinding:databinding-runtime, not served (databinding-common is): the runtime that the generated bindings call.
package androidx.databinding;

import android.view.View;

/**
 * Stand-in for androidx.databinding.DataBinderMapper of androidx.databinding:databinding-runtime
 * (not served here): turns the root view of a binding layout into its binding. The app's
 * androidx.databinding.DataBinderMapperImpl implements it.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);
}
