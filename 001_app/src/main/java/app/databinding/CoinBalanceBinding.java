/*
 * Shows a coin count and a label formatted from it, and rewrites both text views whenever the
 * count changes. The constructor maps the inflated view tree into a five-slot array, keeps the two
 * text views, and ends with invalidateAll so the first executeBindings fills them. setCount and
 * setVariable set dirty bit 1 and invalidateAll sets bit 2. executeBindings takes a snapshot of
 * the flags under the lock, clears them, and only then writes text, so a change made during
 * binding is kept for the next pass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;

public final class CoinBalanceBinding extends CountBinding2 {

    /**
     * Maps the ids of views with no bound expressions to their slot in the bindings array. Slots
     * left out of this map, here 1 and 2, are filled by the framework from the views' binding
     * tags.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new android.util.SparseIntArray();
        viewIdToIndex.put(R.id.ll_coins, 3);
        viewIdToIndex.put(R.id.iv_coin, 4);
    }

    public long dirtyFlags;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView coinCountView;

    @NonNull
    public final com.google.android.material.textview.MaterialTextView coinLabelView;

    public CoinBalanceBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdToIndex));
    }

    private CoinBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The -1 is only temporary: invalidateAll at the end of the constructor replaces it with
        // the full-rebind bit 2.
        this.dirtyFlags = -1L;
        final com.google.android.material.imageview.ShapeableImageView iconView = (com.google.android.material.imageview.ShapeableImageView) bindings[4];
        final android.widget.LinearLayout containerView = (android.widget.LinearLayout) bindings[3];
        final FrameLayout rootView = (FrameLayout) bindings[0];
        rootView.setTag((Object)null);
        this.coinCountView = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.coinCountView.setTag((Object)null);
        this.coinLabelView = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.coinLabelView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setCount(int value) {
        
        this.count = value;
        synchronized(this) {
            
            this.dirtyFlags |= 1;
            
        }
        
        // 21 is the same variable id that setVariable accepts, so property observers hear about
        // the change before the rebind is scheduled.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String labelText = null;
        String countText = null;

        final int value = this.count;

        // count changed or full rebind
        long countDirty = (dirtyFlags & 3);
        if(countDirty != 0) {

            final android.content.res.Resources resources = coinLabelView.getResources();
            labelText = resources.getString(R.string.toast_get_coins_label, value);
            countText = String.valueOf(value);
        }
        if(countDirty != 0) {
            TextViewBindingAdapter.setText(this.coinCountView, countText);
            TextViewBindingAdapter.setText(this.coinLabelView, labelText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observable fields, so a field change never triggers a rebind
        // here.
        return false;
 
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object boundElement) {
        boolean variableSet = true;
        if (21 == variableId) {
            setCount((int) boundElement);
        }
        else {
            // Any other variable id returns false, which tells the caller that this layout has no
            // such variable.
            variableSet = false;
            }
        return variableSet;
    }
}
