/*
 * Binds a clickable option row: a LinearLayout container and a label whose text is the
 * you_ll_get_coins string formatted with the bound position. Each setter stores its value, sets a
 * dirty bit (0x1 for the item, 0x2 for the position, 0x4 for everything) and requests a rebind.
 * executeBindings then applies only the parts whose bits are set. A click on the container reaches
 * onClick through the ClickListener built in the constructor, which calls whatever item is set at
 * that moment.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.ClickListener;
import callback.ClickCallback;
import app.lifecycle2.ViewUtils;

import com.pelnoren.bkfire.club.R;

public final class CoinHintBinding extends OptionListBinding implements ClickListener.ClickHandler {

    @Nullable
    public final ClickListener clickHandler;

    public long dirtyFlags = -1;
    public CoinHintBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private CoinHintBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        this.listContainer.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        clickHandler = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setItem((ClickCallback) variable);
        }
        else if (24 == variableId) {
            // The cast unboxes an Integer, so the value for id 24 must be non-null or a
            // NullPointerException is thrown.
            setPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setItem(@Nullable ClickCallback Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public final void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int position = this.position;
        java.lang.String labelGetString = null;

        // Mask 0x6 covers setPosition and a full invalidate; e.g. setPosition(50) leaves 0x2 set
        // and the label shows the string formatted with 50. A setItem alone (0x1) skips this step.
        if (((dirtyFlags & 0x6L) != 0)) {
                // read stringGet@{@string/you_ll_get_coins,position)
                labelGetString = label.getResources().getString(R.string.you_ll_get_coins, position);
        }
        // Only the full-invalidate bit attaches the listener, so it is set once. It does not need
        // replacing when the item changes, because onClick reads the item at click time.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setOnClick(this.listContainer, null, this.clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelGetString);
        }
    }

    @Override
    public final void onClick(int position, View view) {
        // Reads the field at click time, so a later setItem takes effect without a rebind. With no
        // item set the click is ignored, and the position and view arguments are not used.
        ClickCallback item = this.item;
        if (item != null) {
            item.onClick();
        }
    }
}
