/*
 * Concrete binding for a gift animation layout whose LinearLayout container is handed to the
 * LinearContentBinding base. It binds no variables and updates no views, so its dirty-flag cycle
 * only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelnoren.bkfire.club.R;

public final class GiftAnimBinding extends LinearContentBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Gives R.id.fl_anim_gift binding index 1 for view lookup.
        sViewsWithIds.put(R.id.fl_anim_gift, 1);
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll. Only invalidateAll sets it,
     * to 0x1.
     */
    public long dirtyFlags;

    public GiftAnimBinding(Object bindingComponent, View root, LinearLayout layoutAnimGift) {
        super(bindingComponent, root, layoutAnimGift);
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled, although no variable is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the pending bits; there are no views to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
