/*
 * Wraps a layout whose one bound child is a LinearLayout exposed as container, for callers that
 * add rows to it; it binds no variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    public LinearContentBinding(Object _bindingComponent, View _root, LinearLayout container) {
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
