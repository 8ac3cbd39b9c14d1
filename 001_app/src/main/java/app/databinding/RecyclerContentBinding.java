/*
 * Binds a layout that holds a RecyclerView inside a root FrameLayout. It declares no variables, so
 * executeBindings only clears the pending bits, and the list view is passed to the base class.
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

public final class RecyclerContentBinding extends ListBinding  {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // rv_content has no binding expression, so mapBindings finds it by id and places it in
        // slot 1.
        viewIdMap.put(R.id.rv_content, 1);
    }

    @Override
    public final void executeBindings() {
        // There is nothing to update here; clearing the bits is what makes hasPendingBindings
        // return false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This one bit is only cleared again by executeBindings.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    public RecyclerContentBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // The array has two slots: the root FrameLayout in slot 0 and the RecyclerView in slot 1.
        this(dataBindingComponent, view, RecyclerContentBinding.mapBindings(dataBindingComponent, view, 2, (ViewDataBinding.IncludedLayouts) null, RecyclerContentBinding.viewIdMap));
    }

    private RecyclerContentBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objArr) {
        super(dataBindingComponent, view, (RecyclerView) objArr[1]);

        ((FrameLayout) objArr[0]).setTag( null);
        this.setRootTag( view);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object object) {
        // Accepts any id, ignores the value and always reports the id as handled.
        return true;
    }
}
