/*
 * Implements a binding whose layout has no bound views or variables, so its only work is the
 * dirty-flag bookkeeping the data binding runtime calls into.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the artwork item detail layout (item_artwork_item_detail): a root with no bound views
 * and no variables.
 */
public final class ItemArtworkItemDetailBinding extends ViewDataBinding {
    public long dirtyFlags = -1L;

    public ItemArtworkItemDetailBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Clears the root's binding tag; setRootTag then links this binding to the root, and
        // invalidateAll schedules a pass that only clears the flag.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        // Returns true for every id without storing anything, since the layout declares no
        // variables.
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
