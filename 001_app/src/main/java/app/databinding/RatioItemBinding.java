/*
 * Binds one aspect-ratio option to an ImageRatio and a selected flag. The ratio supplies the label
 * text and a VIP flag, and the VIP flag controls whether ratioCheck is shown. The selected flag
 * drives the checked state of both check views, bold text and the text color. Each setter marks
 * its own dirty bit, so executeBindings touches only the views that depend on the variable that
 * changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ImageRatio;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.TextBindingAdapters;

public final class RatioItemBinding extends ImageRatioBinding2 {

    /**
     * bg_ratio has no binding tag and is found by id at slot 4.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CheckableImageView ratioCheck;
    /**
     * Bit 1 means ratio changed, bit 2 means selected changed and bit 4 means a full rebind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_ratio, 4);
    }

    public RatioItemBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5,
                null, sViewsWithIds));
    }

    private RatioItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (CheckableImageView) bindings[1], (MaterialTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        final ShapeableImageView bgRatio = (ShapeableImageView) bindings[4];
        this.checkImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ratioCheck = (CheckableImageView) bindings[3];
        this.ratioCheck.setTag(null);
        this.ratioText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setRatio(@Nullable ImageRatio ratio) {
        // Marks bit 1, which refreshes the label text and the visibility of ratioCheck.
        this.ratio = ratio;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final void setSelected(@Nullable Boolean selected) {
        // Marks bit 2, which refreshes the checked states, the bold style and the text color.
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean hasTopImg = false;
        int ratioVipVisibility = 0;
        String ratioTextText = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ImageRatio ratio = this.ratio;
        final Boolean selected = this.selected;

        boolean ratioTextEnabled = false;
        boolean selectedUnbox = false;
        int ratioVipVisibility2 = 0;

        int ratioTextTextColor = 0;
        // Recomputed when the ratio changed (bit 1) or on a full rebind (bit 4).
        if ((dirtyFlags & 0x5L) != 0x0L) {
            if (ratio != null) {
                ratioTextText = ratio.getRatio();
                // With a null ratio, the text stays null and the VIP flag stays false.
                hasTopImg = ratio.getVip();
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (hasTopImg) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // For example, a VIP ratio makes ratioCheck VISIBLE, while a non-VIP or null ratio
            // makes it GONE.
            ratioVipVisibility = (hasTopImg ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // A null selected value is treated as false here.
            selectedUnbox = safeUnbox(selected);
            if ((dirtyFlags & 0x6L) != 0x0L) {
                if (selectedUnbox) {
                    dirtyFlags |= 0x140L;
                } else {
                    dirtyFlags |= 0xA0L;
                }
            }
            ratioVipVisibility2 = (selectedUnbox ? 1 : 0);
            ratioTextEnabled = selectedUnbox;
            // Selected text uses color_ffd13a and unselected text uses color_80ffffff. A null
            // value gets the unselected color.
            ratioTextTextColor = getColorFromResource(this.ratioText, selectedUnbox ? R.color.color_ffd13a : R.color.color_80ffffff);
        } else {
            ratioVipVisibility2 = 0;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // Both check views follow selected: checkImage directly and ratioCheck through the 1/0
            // value.
            this.checkImage.setChecked(ratioTextEnabled);
            this.ratioCheck.setChecked(ratioVipVisibility2 != 0);
            // Receives the boxed value, which may be null, rather than the unboxed one.
            TextBindingAdapters.setBoldText(this.ratioText, selected);
            this.ratioText.setTextColor(ratioTextTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            // Whether ratioCheck is shown comes from the VIP flag, while its checked state comes
            // from selected.
            this.ratioCheck.setVisibility(ratioVipVisibility);
            TextViewBindingAdapter.setText(this.ratioText, ratioTextText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone satisfies both the 0x5 and 0x6 checks, so every view is rebound.
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, final Object o, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object o) {
        // The ids match those sent by setRatio and setSelected; an unknown id returns false.
        if (44 == n) {
            this.setRatio((ImageRatio) o);
        } else {
            if (84 == n) {
                this.setSelected((Boolean) o);
                return true;
            }
            return false;
        }
        return true;
    }
}
