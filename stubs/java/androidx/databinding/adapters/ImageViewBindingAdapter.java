// Stands in for the androidx.databinding runtime library (not served): the ImageView binding
// adapter the bindings call (android:src with a Drawable).
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
