// Stand-in for androidx.databinding:databinding-adapters, not served: the binding adapters that the generated bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter of
 * androidx.databinding:databinding-adapters (not served here): the drawable setter of
 * android:src that the generated bindings call.
 */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
