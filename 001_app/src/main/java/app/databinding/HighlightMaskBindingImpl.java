/*
 * Binds a ConstraintLayout-rooted layout that has no variables. It finds a mask view, a content
 * LinearLayout and an animation FrameLayout by id and hands them to HighlightMaskBinding. Rebinds
 * only reset the dirty flag, because there are no expressions to evaluate.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;

public final class HighlightMaskBindingImpl extends HighlightMaskBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the three ids take slots 1 to 3.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.hl_mask, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.fl_anim, 3);
    }
    public long mDirtyFlags = -1L;

    public HighlightMaskBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HighlightMaskBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed by type, not in slot order: slot 3 is the FrameLayout, slot 1 the
        // HighLightMaskView and slot 2 the LinearLayout.
        super(bindingComponent, root
            , (android.widget.FrameLayout) bindings[3]
            , (com.pelnoren.bkfire.club.app.widget.HighLightMaskView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        invalidateAll();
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
