/*
 * Concrete binding for a FrameLayout root holding an ll_content LinearLayout and a tv_go text
 * view, with no variables. The constructor maps three slots with the root first, hands the two
 * child views to EmptyStateBinding and schedules a first pass. Because there is nothing to bind,
 * executeBindings only clears the pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.textview.MaterialTextView;

public final class GoButtonBinding extends EmptyStateBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        // ll_content takes slot 1 and tv_go slot 2, matching the casts in the private constructor.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ll_content, 1);
        sViewIds.put(R.id.tv_go, 2);
    }


    public long mDirtyFlags = -1;


    public GoButtonBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 3, null, sViewIds));
    }

    private GoButtonBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        super(dataBindingComponent, view, (LinearLayout) objects[1], (MaterialTextView) objects[2]);
        ((FrameLayout) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * True from construction until the first executeBindings clears the flag, and again after each
     * invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports true for any id, though nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

}
