package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.InviteReward;

/**
 * Base binding of one reward row of the invite rules (layout invite_friends_rule_reward_item),
 * bound to the reward. Its views are bound by the concrete binding.
 */
public abstract class InviteRewardBinding extends ViewDataBinding {
    @Bindable
    public InviteReward inviteReward;

    public InviteRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setInviteReward(@Nullable InviteReward inviteReward);
}
