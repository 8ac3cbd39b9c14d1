/*
 * Declares a data binding base that exposes one FrameLayout and no variables. Passing 0 to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
    public static final int FLAGS_NONE = 0;
    @NonNull
    public final FrameLayout frameLayout;
    public FrameContainerBinding(Object _bindingComponent, View _root
        , FrameLayout frameLayout) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
    }
}
