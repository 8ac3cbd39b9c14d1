package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding2 extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;;
    /**
     * The subclass chooses the local field count, and it is passed through unchanged.
     */
    public EmptyStateBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
