/*
 * Shows the date-time text of a ChatMessageModel in one text view and rewrites it whenever the
 * label is set or the binding is fully refreshed (bits 0x1 and 0x2, both inside mask 0x3).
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

import app.model.ChatMessageModel;

public final class TitleTextBinding extends LabelBinding {

    public TitleTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: the constraint root at 0 and the date-time text at 1, which the parent holds
        // as txtDateTime.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TitleTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.txtDateTime.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit pending, so the first pass always writes the text.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The only variable is the label under id 14; any other id returns false.
        if (14 == variableId) {
            setLabel((ChatMessageModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLabel(@Nullable ChatMessageModel Label) {
        this.label = Label;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a change made during a pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            mDirtyFlags = 0;
        }
        ChatMessageModel label = this.label;
        String labelDateTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null label leaves labelDateTime null, so the text view is cleared instead of
                // keeping the old text.
                if (label != null) {
                    // read label.dateTime
                    labelDateTime = label.getDateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.txtDateTime, labelDateTime);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
    flag mapping end*/
}
