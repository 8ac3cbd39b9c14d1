/*
 * Binds a navigation hint layout with no variables: its only state is mDirtyFlags, which
 * invalidateAll sets to 0x1 and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class NavHintBinding extends AvatarLayoutBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at 0, so hasPendingBindings returns false until invalidateAll runs, and this
     * constructor does not call it.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tv_hint, 1);
        sViewsWithIds.put(R.id.iv_nav, 2);
    }

    /**
     * The views arrive already resolved from the caller, so no mapping or tag clearing happens in
     * this constructor.
     */
    public NavHintBinding(Object bindingComponent, View root, ShapeableImageView navIcon, ConstraintLayout rootLayout) {
        super(bindingComponent, root, navIcon, rootLayout);
    }

    @Override
    public final void invalidateAll() {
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
        // Returns true for any id without storing anything.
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
            mDirtyFlags = 0;
        }
    }
}
