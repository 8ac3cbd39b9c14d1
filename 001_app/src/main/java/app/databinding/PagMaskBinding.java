/*
 * Concrete binding for a layout with a highlight mask and a PAG image view, located from the root
 * by view id. It binds no variables: invalidateAll marks the binding dirty and schedules a rebind,
 * and executeBindings only clears that mark. The rebind cycle therefore completes without writing
 * to any view.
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

public final class PagMaskBinding extends HighlightImageBinding  {

    @Nullable
    public static final SparseIntArray sViewIndexes;
    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.hl_mask, 1);
        sViewIndexes.put(R.id.pag_view, 2);
    }

    /**
     * Starts at -1 so every bit reads dirty, but the constructor replaces it with 0x1 through
     * invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public PagMaskBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Maps the layout's views once and hands them to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIndexes));
    }

    private PagMaskBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        super(bindingComponent, root, (HighLightMaskView) bindings[1], (PAGImageView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock guards mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings
        // all read or write.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here, after which hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
}
