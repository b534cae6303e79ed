// Stand-in for androidx.databinding:databinding-runtime, not served (databinding-common is): the runtime that the generated bindings call.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for androidx.databinding.DataBindingUtil of androidx.databinding:databinding-runtime,
 * which no registry here serves: inflates a binding layout or sets it as an activity's content,
 * and hands the root to the app's DataBinderMapperImpl for its binding.
 */
public class DataBindingUtil {
    private static final DataBinderMapper sMapper = createMapper();
    private static DataBindingComponent sDefaultComponent = null;

    private DataBindingUtil() {
    }

    /**
     * The mapper is generated into the app as androidx.databinding.DataBinderMapperImpl, which the
     * runtime library is built without, so it is looked up by name.
     */
    private static DataBinderMapper createMapper() {
        try {
            return (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app has no androidx.databinding.DataBinderMapperImpl", e);
        }
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        return sDefaultComponent;
    }

    @Nullable
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    @Nullable
    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedView(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity,
            int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedView(sDefaultComponent, contentView, 0, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    /** The binding layouts here have one root (no merge), which is the view added at startChildren. */
    private static <T extends ViewDataBinding> T bindToAddedView(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        return bind(component, parent.getChildAt(startChildren), layoutId);
    }
}
