/*
 * Shows a dated item's date string in a single text view. setItem stores the item and sets bit
 * 0x1, and invalidateAll sets bit 0x2. executeBindings writes the date into tvDate when either bit
 * is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import app.model.DatedItem;

public final class TextItemBinding2 extends TextItemBinding {

    public TextItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // No id map is given, so only the two tagged views are collected: the root in slot 0 and
        // the date text in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is within the 0x3 mask, so a full invalidation rewrites the date.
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
        // Id 29 is the item; any other id returns false.
        if (29 == variableId) {
            setItem((DatedItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable DatedItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DatedItem item = mItem;
        String ItemgetDateString = null;

        // Mask 0x3 covers both an item change and a full invalidation. For example, flags 0x1 &
        // 0x3 = 0x1, so a new item is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the string null, so tvDate is set to null text rather than
            // keeping the old date.
            if (item != null) {
                // read Item.getDateString()
                ItemgetDateString = item.getDateString();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvDate, ItemgetDateString);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
