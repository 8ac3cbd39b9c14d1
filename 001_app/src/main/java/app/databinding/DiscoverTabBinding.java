/*
 * Binds a DiscoverTab and a selected flag onto one text view, txtName, which shows the tab's name
 * and changes its text colour, weight and background tint with the selected state. Setters store a
 * value, set its dirty bit under the instance lock and request a rebind. executeBindings later
 * takes and clears those bits and updates only the view properties tied to them. Bit 0x4 stands
 * for a full refresh, so it is part of every mask and forces every property to be written on the
 * first pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.DiscoverTab;
import com.google.android.material.textview.MaterialTextView;

import app.ui.TextBindingAdapters;

public final class DiscoverTabBinding extends TabBinding {

    public DiscoverTabBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 2 is the number of binding slots: the root frame at index 0 and the name text at index
        // 1.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DiscoverTabBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mDirtyFlags is replaced by the
        // full-refresh bit alone.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; any set bit means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable does not belong to this
        // layout; the selected value is unboxed, so it must be a non-null Boolean.
        if (98 == variableId) {
            setTab((DiscoverTab) variable);
        }
        else if (84 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTab(@Nullable DiscoverTab Tab) {
        this.tab = Tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        super.requestRebind();
    }
    @Override
    public final void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so a setter that runs during the
            // update marks a new rebind and is not lost.
            mDirtyFlags = 0;
        }
        DiscoverTab tab = this.tab;
        boolean selected = this.selected;
        String tabName = null;
        int backgroundColor;
        int textColor;

        // Mask 0x5 is tab plus full refresh; after setTab alone the flags are 0x1, so the name is
        // rewritten while colours and weight are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null tab leaves tabName null, which clears the text.
                if (tab != null) {
                    // read tab.name
                    tabName = tab.getName();
                }
        }
        long selectedFlags = dirtyFlags & 0x6L;
        if (selectedFlags != 0) {
            if (selectedFlags != 0) {
                dirtyFlags |= selected ? 80L : 40L;
            }
            // Both colours are resolved against txtName, with one resource pair for the selected
            // state and another for the unselected state.
            backgroundColor = ViewDataBinding.getColorFromResource(this.txtName,
                    selected ? R.color.color_ffd13a : R.color.color_4a4a61);
            textColor = ViewDataBinding.getColorFromResource(this.txtName,
                    selected ? R.color.color_383845 : R.color.color_bfffffff);
        } else {
            backgroundColor = 0;
            textColor = 0;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapters.setBoldText(this.txtName, selected);
            this.txtName.setTextColor(textColor);
            // setBackgroundTintList exists only from API 21, so older devices keep their
            // background untinted while the text colour and weight still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.txtName.setBackgroundTintList(Converters.convertColorToColorStateList(backgroundColor));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.txtName, tabName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tab
        flag 1 (0x2L): selected
        flag 2 (0x4L): null
    flag mapping end*/
}
