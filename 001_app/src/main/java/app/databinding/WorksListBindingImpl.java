/*
 * Binds a refreshable works-list layout that has no data variables. The constructor maps the
 * refresh layout, its header and the RecyclerView by id and hands them to the superclass, and
 * every bind pass only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class WorksListBindingImpl extends RefreshListBinding {
    /**
     * Id-mapped slots 1 to 3; slot 0 is the root FrameLayout.
     */
    @Nullable
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIndexes = sparseintarray;
        sparseintarray.put(R.id.refreshLayout, 1);
        viewIndexes.put(R.id.refresh_header, 2);
        viewIndexes.put(R.id.rv_works, 3);
    }

    public long dirtyFlags;

    public WorksListBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4,
                null, viewIndexes));
    }

    private WorksListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (MaterialHeader) bindings[2], (SmartRefreshLayout) bindings[1],
                (RecyclerView) bindings[3]);
        // Starts fully dirty until invalidateAll sets the single bit.
        dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id without storing anything, since no variable exists to set.
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it keeps hasPendingBindings true until the next pass.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is all a pass does, because no view here takes bound
        // values.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
