/*
 * Binds three values to a row that has two checked text options and an image. The count fills the
 * second option's coin-cost text, loading sets the checked state of both options, and refreshing
 * hides the image and the second option. Each setter sets its own bit (0x1, 0x2 or 0x4) and
 * requests a rebind. executeBindings applies each property only when its bit or the invalidation
 * bit 0x8 is set, so changing one value leaves the views driven by the others untouched.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class OptionBinding extends StateBinding {

    @NonNull
    public final AppCompatCheckedTextView firstOption;
    @NonNull
    public final ShapeableImageView optionImage;
    @NonNull
    public final AppCompatCheckedTextView secondOption;

    public long mDirtyFlags = -1L;

    public OptionBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // Four slots: slot 0 is the root LinearLayout, then the first option, the image and the
        // second option.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private OptionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstOption = (AppCompatCheckedTextView) bindings[1];
        this.firstOption.setTag(null);
        this.optionImage = (ShapeableImageView) bindings[2];
        this.optionImage.setTag(null);
        this.secondOption = (AppCompatCheckedTextView) bindings[3];
        this.secondOption.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Id 31 carries the count, 84 the loading flag and 37 the refreshing flag. Every value is
        // unboxed, so each needs a non-null value.
        if (31 == variableId) {
            setCount((Integer) variable);
        }
        else if (84 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (37 == variableId) {
            setRefreshing((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setCount(int count) {
        this.count = count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void setLoading(boolean loading) {
        this.loading = loading;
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
        int count = this.count;
        boolean loading = this.loading;
        boolean refreshing = this.refreshing;
        int refreshingViewVISIBLEViewGONE2 = 0;
        String countToStringSecondOptionGetResourcesGetStringRstringCostCoinsNumbercount4 = null;

        // 0x1: count, 0x2: loading, 0x4: refreshing, 0x8: everything invalidated
        if ((dirtyFlags & 0x9L) != 0) {
            // Formats cost_coins_number with the count through the second option's resources; a
            // count of 12 fills the placeholder with 12.
            countToStringSecondOptionGetResourcesGetStringRstringCostCoinsNumbercount4 = secondOption.getResources().getString(R.string.cost_coins_number, Integer.valueOf(count));
        }
        if ((dirtyFlags & 0xcL) != 0) {
                if ((dirtyFlags & 0xcL) != 0) {
                        dirtyFlags |= ((refreshing)) ? 0x20L : 0x10L;
                }

                // Refreshing sets the views to GONE rather than INVISIBLE, so they give up their
                // layout space while hidden.
                refreshingViewVISIBLEViewGONE2 = ((refreshing)) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // One loading flag drives both options, so they are always checked or unchecked
            // together.
            this.firstOption.setChecked(loading);
            this.secondOption.setChecked(loading);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.optionImage.setVisibility(refreshingViewVISIBLEViewGONE2);
            this.secondOption.setVisibility(refreshingViewVISIBLEViewGONE2);
        }
        // The coin text is set only when the count or full invalidation is flagged; toggling
        // refreshing changes visibility but keeps the last text.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.secondOption, countToStringSecondOptionGetResourcesGetStringRstringCostCoinsNumbercount4);
        }
    }
}
