/*
 * Binding for a picture item made of a frame layout and a shapeable image, which is found by the
 * iv_picture id in slot 1. It accepts one variable id but binds nothing from it, so
 * executeBindings only clears the pending flag that invalidateAll sets to 0x2 in the constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.entity.ChooseImageEntity;
import com.pelnoren.bkfire.club.R;

public final class PictureItemBinding extends AvatarBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_picture, 1);
    }

    /**
     * Only invalidateAll writes a nonzero value here, so hasPendingBindings is true from
     * construction until the next executeBindings.
     */
    public long mDirtyFlags = -1;

    public PictureItemBinding(@NonNull View rootView,
            @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null,
                sViewsWithIds));
    }

    private PictureItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
            Object[] bindings) {
        super(bindingComponent, rootView,
                (com.google.android.material.imageview.ShapeableImageView) bindings[1]);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 18 returns true; the cast throws ClassCastException for a value of another type,
        // while null passes. Any other id returns false.
        if (18 == variableId) {
            // no expression of this layout uses the value; only its type is checked
            ChooseImageEntity data = (ChooseImageEntity) variable;
        } else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so nothing here triggers a
        // rebind.
        return false;
    }

}
