/*
 * Binds a string and a boolean to a single checked text view. The string becomes the view's text,
 * and the boolean, exposed as enabled, becomes its checked state rather than its enabled state.
 * Each setter sets its own dirty bit and requests a rebind. executeBindings then reapplies only
 * the properties whose bit, or the full-invalidation bit 0x4, is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CheckedTextBinding extends TextToggleBinding {

    @NonNull
    public final AppCompatCheckedTextView checkedText;

    public long mDirtyFlags = -1L;

    public CheckedTextBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // Two slots: slot 0 is the root FrameLayout and slot 1 is the checked text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CheckedTextBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.checkedText = (AppCompatCheckedTextView) bindings[1];
        this.checkedText.setTag(null);
        setRootTag(root);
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 61 carries the text and id 84 the enabled flag. The flag is unboxed, so id 84 needs a
        // non-null Boolean.
        if (61 == variableId) {
            setText((String) variable);
        }
        else if (84 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setText(@Nullable String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
            mDirtyFlags = 0;
        }
        String text = this.text;
        boolean enabled = this.enabled;

        // 0x1: text changed, 0x2: enabled changed, 0x4: everything invalidated
        if ((dirtyFlags & 0x6L) != 0) {
            // Passing true checks the view. A text change alone skips this line, so it never
            // resets the checked state.
            this.checkedText.setChecked(enabled);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null text goes straight to the adapter; nothing here substitutes a default string.
            TextViewBindingAdapter.setText(this.checkedText, text);
        }
    }
}
