/*
 * Binds a character list item whose layout has nine mapped views but no bound variables. The
 * constructor finds the views through the id table, type-checks them and schedules one rebind;
 * after that, executeBindings only clears the dirty flag. That flag is the class's only state:
 * invalidateAll sets it and hasPendingBindings reads it, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class CharacterItemBinding extends PlainLayoutBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root
     * ConstraintLayout, so the eight ids fill slots 1 to 8.
     */
    @Nullable
    public static final SparseIntArray viewIdIndex;

    static {
        SparseIntArray index = new SparseIntArray();
        index.put(R.id.hl_mask, 1);
        index.put(R.id.space_character_title, 2);
        index.put(R.id.txt_character, 3);
        index.put(R.id.img_character_hint, 4);
        index.put(R.id.ic_character_vip_crown, 5);
        index.put(R.id.card_selected_item, 6);
        index.put(R.id.ic_nav, 7);
        index.put(R.id.tv_tips, 8);

        viewIdIndex = index;
    }

    public long mDirtyFlags;

    public CharacterItemBinding(@NonNull View root, @Nullable DataBindingComponent component) {
        // Nine slots cover the root plus the eight indexed views; mapBindings fills the array
        // before the private constructor reads it.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIdIndex));
    }

    private CharacterItemBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, 0);

        // All bits are set until invalidateAll below replaces the value with 1, so the binding
        // reports pending work even before that call.
        mDirtyFlags = -1L;

        // The bound views are not kept; the casts only check their types
        MaterialCardView cardSelectedItem = (MaterialCardView) bindings[6];
        HighLightMaskView highlightMask = (HighLightMaskView) bindings[1];
        ShapeableImageView vipCrown = (ShapeableImageView) bindings[5];
        ShapeableImageView navIcon = (ShapeableImageView) bindings[7];
        ShapeableImageView characterHint = (ShapeableImageView) bindings[4];
        Space titleSpace = (Space) bindings[2];
        TextView tipsText = (TextView) bindings[8];
        MaterialTextView characterText = (MaterialTextView) bindings[3];

        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);

        // Marks the binding dirty and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    /**
     * No view takes a bound value, so executing only resets the flag to zero, after which
     * hasPendingBindings returns false.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll use to write it;
     * any non-zero value means work is pending.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assigning 1 instead of OR-ing is enough because it is the only bit in use; requestRebind
     * then schedules executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are registered, so a field-change callback never causes a rebind.
     */
    @Override
    public final boolean onFieldChange(int index, Object object, int fieldIndex) {
        return false;
    }

    /**
     * Returns true for any index without storing the value.
     */
    @Override
    public final boolean setVariable(int variableIndex, @Nullable Object object) {
        return true;
    }
}
