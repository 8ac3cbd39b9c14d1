/*
 * Binds an invite reward row: the reward's coin string goes straight into one text, and its money
 * string is wrapped in the invite_friend_rule_charge format for the other. setInviteReward sets
 * dirty bit 1 and invalidateAll bit 2, and executeBindings rewrites both texts when either bit is
 * set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.InviteReward;
import com.google.android.material.textview.MaterialTextView;

public final class InviteRewardBindingImpl extends InviteRewardBinding {
    @NonNull
    public final MaterialTextView coinText;
    @NonNull
    public final MaterialTextView moneyText;
    public long dirtyFlags;

    public InviteRewardBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3,
                null, null));
    }

    private InviteRewardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Neither text view goes through the superclass; both are kept as fields here, from slots
        // 1 and 2.
        super(dataBindingComponent, view, 0);
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        moneyText = (MaterialTextView) bindings[1];
        moneyText.setTag(null);
        coinText = (MaterialTextView) bindings[2];
        coinText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 80 is accepted; any other id returns false and stores nothing.
        if (80 == variableId) {
            setInviteReward((InviteReward) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setInviteReward(@Nullable InviteReward inviteReward) {
        this.inviteReward = inviteReward;
        synchronized (this) {
            // Locked because executeBindings reads and clears the same bits.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-bits start value from the constructor with bit 2, which the mask
            // 3 in executeBindings still matches.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String inviteRewardCoin;
        String moneyTextResourcesGetStringInviteFriendRuleChargemt;
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing in one locked step keeps a concurrent setter's bit for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InviteReward inviteReward = this.inviteReward;

        moneyTextResourcesGetStringInviteFriendRuleChargemt = null;
        inviteRewardCoin = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null reward the coin text is cleared, and the format still runs with a null
            // money argument.
            if (inviteReward != null) {
                inviteRewardCoin = inviteReward.getCoin();
                moneyTextResourcesGetStringInviteFriendRuleChargemt = inviteReward.getMoney();
            }
            // The money variable first holds the raw value and is then replaced by the formatted
            // string, so this order matters.
            moneyTextResourcesGetStringInviteFriendRuleChargemt = moneyText.getResources().getString(R.string.invite_friend_rule_charge, moneyTextResourcesGetStringInviteFriendRuleChargemt);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(moneyText, moneyTextResourcesGetStringInviteFriendRuleChargemt);
            TextViewBindingAdapter.setText(coinText, inviteRewardCoin);
        }
    }
}
