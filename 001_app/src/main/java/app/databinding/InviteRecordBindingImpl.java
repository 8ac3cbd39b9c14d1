/*
 * Binds one invite record row: the invite code, a second text, and a third text whose content,
 * color and leading icon depend on whether the record's reward coin is zero. setInviteRecord sets
 * dirty bit 1 and invalidateAll sets bit 2. executeBindings works on mask 3 and uses extra local
 * bits so that it reads the charge and formats the coin text only in the non-zero case.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.InviteRecord;
import com.google.android.material.textview.MaterialTextView;

public final class InviteRecordBindingImpl extends InviteRecordBinding {
    @NonNull
    public final MaterialTextView inviteCodeText;
    /**
     * Bit 1 means the record changed and bit 2 a full invalidate; guarded by this object's lock.
     */
    public long dirtyFlags;

    public InviteRecordBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4,
                null, null));
    }

    private InviteRecordBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 2 and 3 become the superclass's name and time texts, and slot 1 becomes the invite
        // code text.
        super(dataBindingComponent, view, (MaterialTextView) bindings[2], (MaterialTextView) bindings[3]);
        dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        inviteCodeText = (MaterialTextView) bindings[1];
        inviteCodeText.setTag(null);
        nameText.setTag(null);
        timeText.setTag(null);
        setRootTag(view);
        // Replaces the all-bits start value with bit 2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (78 == variableId) {
            setInviteRecord((InviteRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setInviteRecord(@Nullable InviteRecord inviteRecord) {
        this.inviteRecord = inviteRecord;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(78);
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
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Drawable timeTextContextGetDrawableDrawableCoinSmallt = null;
        String inviteRecordInviteCodef = null;
        String timeTextResourcesGetStringCostTextt1 = null;
        String timeText1 = null;
        int color = 0;
        String nameTextValue = null;
        int inviteRecordRewardCoinRewardCoin = 0;
        boolean condition = false;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The record is read once after the flags are taken, so a record set during this pass is
        // bound on the next one.
        InviteRecord inviteRecord = this.inviteRecord;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null record counts as a zero reward, so it takes the not-yet branch with no code
            // text.
            if (inviteRecord != null) {
                inviteRecordRewardCoinRewardCoin = inviteRecord.getRewardCoin();
                inviteRecordInviteCodef = inviteRecord.getInviteCode();
            }
            condition = inviteRecordRewardCoinRewardCoin == 0;
            // Zero sets 0x2a0 and 0x8, and non-zero sets 0x150 and 0x4. Only 0x4 and 0x100 are
            // tested below, and both come only from the non-zero case.
            if ((dirtyFlags & 0x3L) != 0) {
                if (condition) {
                    dirtyFlags |= 0x2a0L;
                } else {
                    dirtyFlags |= 0x150L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (condition) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Zero removes the coin icon and uses color_d9ffffff; non-zero shows ic_coin_small and
            // uses color_ffd13a.
            timeTextContextGetDrawableDrawableCoinSmallt = condition ? null : AppCompatResources.getDrawable(timeText.getContext(), R.drawable.ic_coin_small);
            color = ViewDataBinding.getColorFromResource(timeText, condition ? R.color.color_d9ffffff : R.color.color_ffd13a);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            if (inviteRecord != null) {
                // The charge is fetched only for a non-zero reward and ends up in the name text,
                // not the time text.
                timeText1 = inviteRecord.getCharge();
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            timeTextResourcesGetStringCostTextt1 = timeText.getResources().getString(R.string.cost_coins_number, inviteRecordRewardCoinRewardCoin);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: reward 0 sets both the name and time texts to not_yet. Reward 5 sets the
            // name text to the charge and the time text to cost_coins_number formatted with 5.
            if (condition) {
                nameTextValue = nameText.getResources().getString(R.string.not_yet);
            } else {
                // The charge is copied into the name value here, before timeText1 is overwritten
                // with the time text below.
                nameTextValue = timeText1;
            }
            if (condition) {
                timeText1 = timeText.getResources().getString(R.string.not_yet);
            } else {
                timeText1 = timeTextResourcesGetStringCostTextt1;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(inviteCodeText, inviteRecordInviteCodef);
            TextViewBindingAdapter.setText(nameText, nameTextValue);
            TextViewBindingAdapter.setDrawableStart(timeText, timeTextContextGetDrawableDrawableCoinSmallt);
            TextViewBindingAdapter.setText(timeText, timeText1);
            timeText.setTextColor(color);
        }
    }
}
