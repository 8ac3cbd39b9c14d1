/*
 * Concrete binding for the container layout, which has no variables, so each rebind only clears
 * the dirty flag and touches no view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public final class FrameLayoutBindingImpl extends FrameLayoutBinding2 {

    public long dirtyFlags;

    /**
     * The constructor does not call invalidateAll, so dirtyFlags stays 0 and hasPendingBindings
     * reports false until a rebind is asked for.
     */
    public FrameLayoutBindingImpl(Object _bindingComponent, View _root, FrameLayout container) {
        super(_bindingComponent, _root, container);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 marks the pending refresh; executeBindings clears it without any other work.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
