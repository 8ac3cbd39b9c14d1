/*
 * Binds a card layout with a checkable image and a second image to one boolean, checked.
 * setChecked stores the value, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets
 * bit 0x2. executeBindings later takes and clears the bits under the lock. When either bit is set,
 * it pushes checked into ivImg and turns it into imageView2's visibility. No observable fields are
 * watched, so only setChecked or setVariable change the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CheckableBindingImpl extends CheckableImageBinding2 {

    @NonNull
    public final ShapeableImageView imageView2;
    /**
     * Pending-change bits: 0x1 means checked was set and 0x2 means a full refresh was asked for.
     * Every access holds this object's lock, so a bit set during a rebind is kept for the next
     * pass.
     */
    public long dirtyFlags;

    public CheckableBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
        // Three slots, all found by binding tags, so no view-ID map is needed: 0 is the card, 1
        // ivImg, 2 imageView2.
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, null));
    }

    private CheckableBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (CheckableImageView) bindings[1]);
        // All bits start set, but invalidateAll at the end of the constructor replaces this with
        // 0x2, so the first executeBindings is a full bind.
        this.dirtyFlags = -1L;
        // These views carry binding tags that mapBindings uses to find them; the tags are cleared
        // once the views are held.
        this.ivImg.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.imageView2 = (ShapeableImageView) bindings[2];
        this.imageView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setChecked(boolean checked) {
        // The value is stored before the dirty bit is set under the lock, so an executeBindings
        // that sees bit 0x1 also reads this value.
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 84 is the same id that setVariable routes here, so listeners on this property hear about
        // the change.
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear the bits in one locked step; bits set after this wait for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean checked = this.checked;
        int viewVISIBLEViewINVISIBLE = 0;

        // Either bit 0x1 (setChecked) or bit 0x2 (invalidateAll) calls for recomputing; with
        // neither set the views are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ((checked) ? 0x8L : 0x4L);
            }


            if ((dirtyFlags & 0x3L) != 0) {
                // read (checked) ? (View.VISIBLE) : (View.INVISIBLE)
                viewVISIBLEViewINVISIBLE = ((checked) ? (View.VISIBLE) : (View.INVISIBLE));
            }
        }
        // For example, checked true leaves ivImg checked and imageView2 VISIBLE. False
        // unchecks it and makes imageView2 INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivImg.setChecked(checked);
            this.imageView2.setVisibility(viewVISIBLEViewINVISIBLE);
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
            // This assigns rather than ORs, so a pending 0x1 bit is dropped. That does no harm,
            // because 0x2 alone makes executeBindings apply the current checked value.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            // The cast unboxes a Boolean, so a null variable throws NullPointerException.
            setChecked((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }
}
