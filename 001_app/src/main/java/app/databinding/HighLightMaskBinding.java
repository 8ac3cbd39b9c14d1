/*
 * Binds a highlight mask layout that has no variables. The layout's three tagged views are mapped
 * to slots, and the mask view and PAGImageView go to the parent constructor. Each binding pass
 * only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;

import org.libpag.PAGImageView;

public final class HighLightMaskBinding extends HighLightPagBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // hl_mask goes to slot 1 and pag_view to slot 2; the constructor casts those slots, and
        // slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hl_mask, 1);
        sViewsWithIds.put(R.id.pag_view, 2);
    }

    public HighLightMaskBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HighLightMaskBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (HighLightMaskView) bindings[1], (PAGImageView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single bit exists only so hasPendingBindings reports a pending pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Reports success for any variable id without storing anything.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
