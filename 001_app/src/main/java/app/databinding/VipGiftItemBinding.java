/*
 * Binds the shop's VIP reward header to a WatchAdUiState: setState and setItem store their value,
 * set a dirty bit and request a rebind, and executeBindings later takes and clears the bits under
 * the lock and repaints the coin label and the claim button. Because the constructor calls
 * invalidateAll, the first pass runs even with no state, showing 0 coins and an enabled claim
 * button.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.model.WatchAdUiState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment;

/**
 * Binding of the shop's VIP ad reward header (layout shop_top_vip_ad_reward_layout). Slots: 0 the
 * root, 1 the claim button and 2 the coin label, found by their binding tags. The label shows the
 * VIP reward coins and the button reads claim or claimed.
 */
public final class VipGiftItemBinding extends ShopItemBinding2 {
    /** Bits: 0x1 state, 0x2 item, 0x4 full rebind. */
    public long dirtyFlags = -1L;

    public VipGiftItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects the three tagged views into an array indexed by slot; the two nulls
        // mean no included layouts and no views looked up by ID.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private VipGiftItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[1], (MaterialTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: the full-rebind bit is part of the 0x5 mask, so it alone forces
            // every view to be rewritten.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 106) {
            setState((WatchAdUiState) variable);
        } else if (variableId == 19) {
            setItem((ShopFragment.ShopActions) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setState(@Nullable WatchAdUiState state) {
        this.mState = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        requestRebind();
    }

    @Override
    public void setItem(@Nullable ShopFragment.ShopActions item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only the state bit or the full-rebind bit repaints; setting just the item leaves dirty
        // at 0x2 and changes no view.
        if ((dirty & 0x5L) != 0) {
            WatchAdUiState state = this.mState;
            // A null state reads as unclaimed with 0 coins; for example vipClaimed true and 50
            // coins give the label 50 and a disabled button reading claimed.
            boolean claimed = state != null && state.getVipClaimed();
            int coins = state != null ? state.getVipGetCoins() : 0;
            TextViewBindingAdapter.setText(this.label, String.valueOf(coins));
            int buttonText = claimed ? R.string.claimed : R.string.claim;
            TextViewBindingAdapter.setText(this.button, this.button.getResources().getString(buttonText));
            this.button.setEnabled(!claimed);
        }
    }
}
