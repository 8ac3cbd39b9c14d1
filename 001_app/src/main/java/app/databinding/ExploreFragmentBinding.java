/*
 * Binds a fragment layout rooted at a ConstraintLayout and tracks five more views by id, but binds
 * no variables and writes nothing to any view. Construction maps the views, clears the root tag,
 * registers the binding and marks it dirty. executeBindings only resets that dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;

public final class ExploreFragmentBinding extends SimpleViewBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot, 1 to 5, in the six-slot array that mapBindings fills. Slot 0
        // is the root, and it is the only slot this constructor reads.
        sViewsWithIds.put(R.id.hl_mask, 1);
        sViewsWithIds.put(R.id.tv_explore, 2);
        sViewsWithIds.put(R.id.iv_refresh, 3);
        sViewsWithIds.put(R.id.cl_content, 4);
        sViewsWithIds.put(R.id.iv_nav, 5);
    }

    public long dirtyFlags = -1;
    public ExploreFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ExploreFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag. hasPendingBindings is true from here until
                // executeBindings runs.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
