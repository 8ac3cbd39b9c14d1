/*
 * Binds one art style filter item to a checked text view, showing the style name and using the
 * selected flag for both bold text and check state. Each setter stores its value, ORs in one dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits under the same lock
 * and updates only the views whose inputs changed. A full invalidation sets a bit that every mask
 * covers, so all views refresh together.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.model.WorkStyleFilterVO;

public final class ArtStyleItemBinding3 extends StateItemBinding {

    @NonNull
    public final CheckedTextView checkedText;
    /**
     * Bit 0x1 marks the item changed, 0x2 the selected flag and 0x4 a full rebind. The initial -1
     * is replaced by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;

    public ArtStyleItemBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Two slots are mapped: index 0 is the root frame layout and index 1 the checked text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.checkedText = (CheckedTextView)bindings[1];
        this.checkedText.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks 0x5 and 0x6 in executeBindings, so a full invalidation
            // reapplies text, bold style and check state.
            dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 95 is the item id and 84 the selected id. Any other id returns false so the caller knows
        // this layout has no such variable.
        if (95 == variableId) {
            setItem((WorkStyleFilterVO) variable);
        }
        else if (84 == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable WorkStyleFilterVO Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing the bits under the lock the setters use means a setter running
            // at the same time either lands in this pass or leaves a fresh bit for the next one.
            this.dirtyFlags = 0;
        }
        WorkStyleFilterVO item = this.item;
        String itemArtImageStyleName = null;
        boolean selected = this.selected;
        // Mask 0x5 means the item bit or a full rebind. A null item or a null artImageStyle leaves
        // the name null, which clears the text.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.artImageStyle
                    com.pelnoren.bkfire.club.app.entity.ArtImageStyle itemArtImageStyle = item.artImageStyle;

                    itemArtImageStyleName = itemArtImageStyle != null ? itemArtImageStyle.getName() : null;
                }
        }
        // Mask 0x6 means the selected bit or a full rebind. For example, setSelected(true) sets
        // only 0x2, so bold and check state are reapplied while the text is left alone.
        if ((dirtyFlags & 0x6L) != 0) {

                app.ui.TextBindingAdapters.setBoldText(this.checkedText, selected);
                this.checkedText.setChecked(selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedText, itemArtImageStyleName);
        }
    }
}
