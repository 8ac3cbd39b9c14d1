/*
 * Binds one Lora list item. setLora sets bit 0x1, setSelected sets 0x2, and invalidateAll sets
 * 0x4; each then requests a rebind. executeBindings applies the name when bit 0x1 or 0x4 is set,
 * and the selection when bit 0x2 or 0x4 is set, so a full invalidation refreshes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.Lora;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.TextBindingAdapters;

public final class LoraItemBinding2 extends LoraItemBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 2);
    }

    public LoraItemBinding2(Object bindingComponent, View root, MaterialCardView cardView,
            CheckableImageView imgIcon, MaterialTextView nameView) {
        // The views come in ready-made rather than from mapBindings on the root.
        super(bindingComponent, root, cardView, imgIcon, nameView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is included in both masks executeBindings tests (0x5 and 0x6), so it refreshes
            // every view.
            mDirtyFlags = 0x4L;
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
        // Id 13 is the Lora and id 84 the selection. A null Boolean for 84 throws on unboxing,
        // because setSelected takes a primitive.
        if (13 == variableId) {
            setLora((Lora) variable);
        } else if (84 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLora(@Nullable Lora Lora) {
        this.mLora = Lora;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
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
        Lora lora = mLora;
        String Lora1 = null;
        boolean selected = mSelected;

        // For example, after only setSelected the flags are 0x2: 0x2 & 0x5 is 0, so the name is
        // neither read nor reset, while 0x2 & 0x6 is non-zero, so the selection is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null Lora leaves the name null, so the name view is set to null text.
            if (lora != null) {
                // read Lora.getName()
                Lora1 = lora.getName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The same selected value checks the card and goes to TextBindingAdapters.setBoldText
            // for the name view.
            this.cardView.setChecked(selected);
            TextBindingAdapters.setBoldText(this.name, selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.name, Lora1);
        }
    }

    // dirty flag
    public long mDirtyFlags;
}
