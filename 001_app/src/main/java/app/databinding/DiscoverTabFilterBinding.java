/*
 * Binds one filter tab: a label that shows the filter's name and is coloured by whether the tab is
 * selected. setFilter sets bit 0x1 and setSelected sets 0x2, with 0x4 meaning everything, and each
 * requests a rebind. executeBindings copies and clears the flags under the lock, then updates only
 * the text, only the colour, or both.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter;
import com.google.android.material.textview.MaterialTextView;

public final class DiscoverTabFilterBinding extends FilterBinding {

    public long dirtyFlags = -1;
    public DiscoverTabFilterBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The casts below expect slot 0 to be the FrameLayout root and slot 1 the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private DiscoverTabFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[1]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        setRootTag(root);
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
        if (98 == variableId) {
            setFilter((DiscoverTabFilter) variable);
        }
        else if (84 == variableId) {
            // The cast unboxes the value, so a null for id 84 throws a NullPointerException.
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public final void setFilter(@Nullable DiscoverTabFilter Filter) {
        this.filter = Filter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset while holding the lock. A setter that runs during binding
        // then sets fresh bits that trigger another pass, and those bits are not wiped out.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorFromResource = 0;
        java.lang.String javaLangStringFilterName = null;
        com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter Filter = this.filter;
        boolean Selected = this.selected;

        // Mask 0x5 covers a filter change or a full invalidate. A null filter leaves the name
        // null, so the label is given null text.
        if (((dirtyFlags & 0x5L) != 0)) {
                if (Filter != null) {
                    // read Filter.name
                    javaLangStringFilterName = Filter.getName();
                }
        }
        // Mask 0x6 covers a selection change or a full invalidate. The 0x10 and 0x8 bits only mark
        // which branch was taken, and only in the local copy; the field was already cleared.
        if ((dirtyFlags & 0x6L) != 0) {
                if(Selected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            // read Selected ? @color/color_ffd13a : @color/color_80ffffff
            colorFromResource = Selected ? ViewDataBinding.getColorFromResource(label, R.color.color_ffd13a) : ViewDataBinding.getColorFromResource(label, R.color.color_80ffffff);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, javaLangStringFilterName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // E.g. setSelected(true) sets only 0x2, so the colour changes to color_ffd13a and the
            // text is left as it was.
            this.label.setTextColor(colorFromResource);
        }
    }
}
