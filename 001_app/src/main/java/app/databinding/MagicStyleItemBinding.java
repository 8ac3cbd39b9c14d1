/*
 * Binds one selectable style card. setStyle and setSelected record dirty bits, and executeBindings
 * loads the style's effect image into checkImage and shows its name in nameText. From the selected
 * flag it checks the card and the image, bolds the name and picks its color. A PAG animation view
 * is located by id and handed to the parent class, but nothing here binds to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.MagicImageStyle;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGImageView;

import app.image.ImageBindingAdapters;
import app.ui.TextBindingAdapters;

public final class MagicStyleItemBinding extends MagicStyleBinding {

    /**
     * Maps pag_anim_view to slot 3 of the four-slot bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pag_anim_view, 3);
    }

    @NonNull
    public final MaterialTextView nameText;
    /**
     * Bits: 0x1 style, 0x2 selected, 0x4 full rebind. The field is guarded by this object's
     * monitor.
     */
    public long mDirtyFlags;

    public MagicStyleItemBinding(@NonNull android.view.View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MagicStyleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 is cardView, slot 1 checkImage and slot 3 the animation view; slot 2 is kept here
        // as nameText.
        super(bindingComponent, root, (MaterialCardView) bindings[0], (CheckableImageView) bindings[1], (PAGImageView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.cardView.setTag(null);
        this.checkImage.setTag(null);
        this.nameText = ((MaterialTextView) bindings[2]);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 lies in both masks tested by executeBindings (0x5 and 0x6), so every view
            // refreshes.
            mDirtyFlags = 4;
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
        // Id 84 is unboxed from Boolean, so passing null for it throws NullPointerException.
        // Unknown ids return false.
        if (45 == variableId) {
            setStyle((MagicImageStyle) variable);
        } else if (84 == variableId) {
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setStyle(@Nullable MagicImageStyle Style) {
        this.style = Style;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String styleEffectImg = null;
        java.lang.String styleName = null;
        MagicImageStyle style = this.style;
        int colorFromResource = 0;
        boolean styleSelected = this.selected;
        java.lang.String styleName1 = null;
        // A null style leaves both the effect image and the name null. The image loader then gets
        // a null source along with the placeholder drawable, and nameText gets null text.
        if ((dirtyFlags & 0x5L) != 0) {
            // read style.effectImg
            if (style != null) {
                styleEffectImg = style.getEffectImg();
            }
            // read style.name
            if (style != null) {
                styleName1 = style.getName();
            }
            styleName = styleName1;
        }
        // Example: setSelected(true) sets 0x2, so nameText gets R.color.color_ffd13a and bold
        // text, and cardView and checkImage become checked. false picks R.color.color_bfffffff and
        // unchecks both.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (styleSelected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // read styleSelected ? @color/color_ffd13a : @color/color_bfffffff
            final int styleSelectedColorColorFfd13a = ViewDataBinding.getColorFromResource(this.nameText, styleSelected ? R.color.color_ffd13a : R.color.color_bfffffff);
            colorFromResource = styleSelectedColorColorFfd13a;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.cardView.setChecked(styleSelected);
            this.checkImage.setChecked(styleSelected);
            TextBindingAdapters.setBoldText(this.nameText, styleSelected);
            this.nameText.setTextColor(colorFromResource);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The placeholder drawable is fetched from resources again on each style change.
            ImageBindingAdapters.loadImage(this.checkImage, styleEffectImg, AppCompatResources.getDrawable(this.checkImage.getContext(), R.drawable.sel_magic_style_placeholder), null);
            TextViewBindingAdapter.setText(this.nameText, styleName);
        }
    }

}
