/*
 * Binds a layout holding a tab RecyclerView and a ViewPager2 content pager, both collected by id
 * and handed to the parent binding. It has no variables or expressions, so a bind only clears the
 * dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnoren.bkfire.club.R;

public final class TabPagerBinding2 extends ViewPagerBinding3 {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirty flag
    public long mDirtyFlags = -1L;

    static {
        // These ids fill slots 1 and 2, with the root at slot 0, which is why mapBindings is given
        // 3 slots.
        sViewsWithIds.put(R.id.rv_tab, 1);
        sViewsWithIds.put(R.id.vp_content, 2);
    }

    public TabPagerBinding2(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private TabPagerBinding2(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view
            , (RecyclerView) bindings[1]
            , (ViewPager2) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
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
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as handled while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        // No view depends on a variable, so this only clears the flags, which makes
        // hasPendingBindings false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
