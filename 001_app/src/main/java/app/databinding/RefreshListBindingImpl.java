/*
 * Binds a swipe-to-refresh layout that holds a RecyclerView and has no variables. executeBindings
 * only clears the pending bit, because there is nothing to push into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnoren.bkfire.club.R;

public final class RefreshListBindingImpl extends RefreshListBinding3 {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 1 is the rv_list view, located by id rather than by binding tag.
        VIEW_IDS.put(R.id.rv_list, 1);
    }

    public long dirtyFlags;

    public RefreshListBindingImpl(Object _bindingComponent, View root, SwipeRefreshLayout swipeToRefresh, RecyclerView rvList) {
        super(_bindingComponent, root, swipeToRefresh, rvList);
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
            // Bit 0x1 records that a refresh was asked for and is the only bit this class uses.
            // hasPendingBindings reports it until executeBindings clears it.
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
