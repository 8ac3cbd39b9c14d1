/*
 * Binds a layout whose root holds one FrameLayout (R.id.fl_anim) and passes that FrameLayout to
 * the FrameContainerBinding base; no variables are bound. The constructor maps the views, clears
 * the root tag, registers the binding on the root and marks it dirty. executeBindings later only
 * clears the dirty flag and writes to no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;

public final class AnimContainerBinding extends FrameContainerBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is where mapBindings stores the FrameLayout, which the constructor then casts and
        // passes to the base class; slot 0 holds the root.
        sViewsWithIds.put(R.id.fl_anim, 1);
    }

    public long dirtyFlags = -1;
    public AnimContainerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private AnimContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[1]
        );
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag this binding uses; hasPendingBindings reports true
                // until executeBindings resets it to zero.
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
