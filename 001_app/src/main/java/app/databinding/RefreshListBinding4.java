/*
 * Binds a swipe-refresh layout that wraps a RecyclerView and has no data variables. The dirty
 * flags only record whether the initial bind has run: invalidateAll sets one bit, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnoren.bkfire.club.R;

public final class RefreshListBinding4 extends SwipeRefreshRecyclerBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts at 0; invalidateAll sets 0x1 and executeBindings resets it.
     */
    public long mDirtyFlags;

    static {
        // Lets mapBindings find the list by its rv_list id, since the list carries no binding
        // expression.
        viewIdMap.put(R.id.rv_list, 1);
    }

    public RefreshListBinding4(Object _bindingComponent, View _root,
        SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, refreshLayout, recyclerView);
    }

    /**
     * With no variables there is nothing to push into the views, so binding only marks the work as
     * done.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        // Every id reports success while nothing is stored, since this layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }
}
