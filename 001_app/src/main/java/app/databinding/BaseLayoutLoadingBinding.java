package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the framework's loading layout (base_layout_loading): a root with a progress bar and
 * no variables.
 */
public final class BaseLayoutLoadingBinding extends ViewDataBinding {
    /** The progress bar is found by its binding tag, so no view is looked up by id. */
    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    @NonNull
    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1L;

    public BaseLayoutLoadingBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
