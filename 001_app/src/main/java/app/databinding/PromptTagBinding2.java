/*
 * Binds a PromptTagFlowModel and an expanded flag onto a checkable layout that holds two text
 * views. Both text views show the model's tag, while the expanded flag drives the layout's checked
 * state and the bold weight and colour of the second text view only. Setters mark dirty bits under
 * the instance lock and request a rebind, and executeBindings applies just the parts whose bits
 * are set. Bit 0x4 forces everything on a full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.model.PromptTagFlowModel;
import com.github.xs93.checkableview.CheckableConstraintLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.TextBindingAdapters;

public final class PromptTagBinding2 extends PromptTagBinding {

    // views
    @NonNull
    public final CheckableConstraintLayout mboundView0;
    @NonNull
    public final MaterialTextView mboundView1;
    @NonNull
    public final MaterialTextView mboundView2;

    public PromptTagBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three binding slots: the checkable root at 0 and the two text views at 1 and 2.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PromptTagBinding2(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (CheckableConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // After construction the full-refresh bit is the only pending work, so the first
        // executeBindings writes every property.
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
        // Returns false for any other id; the expanded value is unboxed, so it must be a non-null
        // Boolean.
        if (61 == variableId) {
            setModel((PromptTagFlowModel) variable);
        }
        else if (84 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setModel(@Nullable PromptTagFlowModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public final void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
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
            // Taking and clearing the flags together under the lock means a setter called while
            // views are being updated sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        PromptTagFlowModel model = this.model;
        boolean expanded = this.expanded;
        String modelTag = null;
        int expandedTextColor = 0;

        // 0x5 covers model and full refresh; with only setExpanded pending (0x2), the tag text is
        // neither re-read nor rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null model leaves modelTag null, so both text views are cleared.
                if (model != null) {
                    // read model.tag
                    modelTag = model.getTag();
                }
        }
        // 0x6 is expanded plus full refresh; the text colour is resolved against mboundView2, with
        // one colour resource for expanded and another for collapsed.
        long expandedFlags = dirtyFlags & 0x6L;
        if (expandedFlags != 0) {
            if (expandedFlags != 0) {
                if (expanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read expanded ? @color/color_ffd13a : @color/color_80ffffff
                expandedTextColor = ViewDataBinding.getColorFromResource(mboundView2,
                        expanded ? R.color.color_ffd13a : R.color.color_80ffffff);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The checked state follows expanded, so the layout's checkable state matches the
            // emphasis given to the second text view.
            this.mboundView0.setChecked(expanded);
            TextBindingAdapters.setBoldText(this.mboundView2, expanded);
            this.mboundView2.setTextColor(expandedTextColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The same tag string goes to both text views in one pass, so they never show
            // different tags.
            TextViewBindingAdapter.setText(this.mboundView1, modelTag);
            TextViewBindingAdapter.setText(this.mboundView2, modelTag);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): expanded
        flag 2 (0x4L): null
    flag mapping end*/
}
