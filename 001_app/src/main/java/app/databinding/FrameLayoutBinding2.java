/*
 * Abstract binding that only holds the container FrameLayout and declares no bindable variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameLayoutBinding2 extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    public FrameLayoutBinding2(Object _bindingComponent, View _root, FrameLayout container) {
        // Zero local fields, so nothing in this binding is observed.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
