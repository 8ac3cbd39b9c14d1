/*
 * Concrete binding for a prompt title block. The constructor maps six views from the root by id,
 * hands the highlight mask and the spacer to HighlightBinding, then tags the root and marks the
 * binding dirty. No variables are bound, so executeBindings only clears the dirty flag and the
 * views keep what the layout inflated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PromptTitleBinding extends HighlightBinding  {

    @Nullable
    public static final SparseIntArray sViewIndexes;
    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.hl_mask, 1);
        sViewIndexes.put(R.id.space_prompt_title, 2);
        sViewIndexes.put(R.id.tv_prompt_title, 3);
        sViewIndexes.put(R.id.ll_content, 4);
        sViewIndexes.put(R.id.input_card, 5);
    }

    public long mDirtyFlags = -1L;

    public PromptTitleBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Maps the layout's views once and hands them to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIndexes));
    }

    private PromptTitleBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // Slots 1 and 2 must be the mask and the spacer, since the superclass receives them
        // through these casts; a layout with other view types there fails with ClassCastException.
        super(bindingComponent, root, (HighLightMaskView) bindings[1], (Space) bindings[2]);
        HighLightMaskView hlMask = (HighLightMaskView) bindings[1];
        MaterialCardView inputCard = (MaterialCardView) bindings[5];
        android.widget.LinearLayout llContent = (android.widget.LinearLayout) bindings[4];
        Space spacePromptTitle = (Space) bindings[2];
        MaterialTextView tvPromptTitle = (MaterialTextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Runs last, so the first scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1 if it were ever still
            // present.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no variables, clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
}
