/*
 * Binds one invite record to a row of three texts: the invite code, a name text and a count text.
 * Whether the record's reward coin count is zero decides both lower texts and the count's styling.
 * With zero, both texts show the not_yet string, the count text has no start drawable, and its
 * color is color_d9ffffff. With a nonzero reward, the name text shows the record's charge, and the
 * count text shows a formatted coin amount with a small coin icon in color_ffd13a. executeBindings
 * picks the branch first and then adds branch-only bits to its local flags, so the charge and the
 * coin string are produced only when they will be shown.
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

public final class InviteRecordBinding2 extends InviteRecordItemBinding {

    @NonNull
    public final MaterialTextView inviteCodeText;

    public long mDirtyFlags = -1L;

    public InviteRecordBinding2(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // Four slots: slot 0 is the root FrameLayout, slot 1 is the invite code text, and slots 2
        // and 3 go to the parent.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private InviteRecordBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (MaterialTextView) bindings[2],
            (MaterialTextView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.inviteCodeText = (MaterialTextView) bindings[1];
        this.inviteCodeText.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 78 is the only accepted variable; a record of any other type would fail the cast.
        if (78 == variableId) {
            setRecord((InviteRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRecord(@Nullable InviteRecord record) {
        this.record = record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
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
        InviteRecord record = this.record;
        String recordChargetoStringGetRecordToStringGetInviteCodeCharge4 = null;
        int recordRewardCoin101 = 0;
        String GeneratedTextViewrecordInviteCode0recordInviteCode8 = null;
        int GeneratedTextViewRecordChargeGetCountTextgetContextR0drawableIc_coin_small10 = 0;
        Drawable GeneratedTextViewRecordChargeSetDrawableLeftDirectionalRgetContextR0drawableIc_coin_small9 = null;
        boolean countToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin6nullcountToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin5 = false;
        String costCoinsText = null;
        String nameTextValue = null;
        String countTextValue = null;

        // 0x1: record changed, 0x2: everything invalidated
        if ((dirtyFlags & 0x3L) != 0) {

                // A null record leaves rewardCoin at 0 and the code at null. The row then shows an
                // empty code and not_yet in both texts.
                if (record != null) {
                    // read record.rewardCoin
                    recordRewardCoin101 = record.getRewardCoin();
                    // read record.inviteCode
                    GeneratedTextViewrecordInviteCode0recordInviteCode8 = record.getInviteCode();
                }

                // True means no reward was paid; the rest of the method keys off this one boolean.
                countToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin6nullcountToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin5 = recordRewardCoin101 == 0;
                if ((dirtyFlags & 0x3L) != 0) {
                        // 0x4 and 0x100 are set only when a reward was paid
                        dirtyFlags |= ((countToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin6nullcountToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin5)) ? 0x2a8L : 0x154L;
                }
                // The coin drawable is loaded from the count text's context only for a paid
                // record; otherwise the start drawable is cleared with null.
                GeneratedTextViewRecordChargeSetDrawableLeftDirectionalRgetContextR0drawableIc_coin_small9 = ((countToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin6nullcountToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin5)) ? null : AppCompatResources.getDrawable(countText.getContext(), R.drawable.ic_coin_small);
                // The text color is resolved against the count text, so it follows that view's
                // theme and resources.
                GeneratedTextViewRecordChargeGetCountTextgetContextR0drawableIc_coin_small10 = ViewDataBinding.getColorFromResource(countText, ((countToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin6nullcountToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin5)) ? R.color.color_d9ffffff : R.color.color_ffd13a);
        }
        // The charge is read only in the paid case; for an unpaid record the value stays null, but
        // the not_yet string replaces it anyway.
        if ((dirtyFlags & 0x4L) != 0) {

                if (record != null) {
                    // read record.charge
                    recordChargetoStringGetRecordToStringGetInviteCodeCharge4 = record.getCharge();
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // For example, rewardCoin 5 adds 0x154, which includes 0x100. The string
                // cost_coins_number is then formatted with 5 and shown next to the coin icon.
                costCoinsText = countText.getResources().getString(R.string.cost_coins_number, Integer.valueOf(recordRewardCoin101));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Both text values are chosen from the same boolean, so the name text and the
                // count text always switch between not_yet and real values together.
                nameTextValue = ((countToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin6nullcountToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin5)) ? nameText.getResources().getString(R.string.not_yet) : recordChargetoStringGetRecordToStringGetInviteCodeCharge4;
                countTextValue = ((countToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin6nullcountToStringResourcesGetStringRstringCostCoinsNumberRecordRewardCoin5)) ? countText.getResources().getString(R.string.not_yet) : costCoinsText;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five view updates share the 0x3 guard, so a record change always refreshes the
            // code, both texts, the drawable and the color in one pass.
            TextViewBindingAdapter.setText(this.inviteCodeText, GeneratedTextViewrecordInviteCode0recordInviteCode8);
            TextViewBindingAdapter.setText(this.nameText, nameTextValue);
            TextViewBindingAdapter.setDrawableStart(this.countText, GeneratedTextViewRecordChargeSetDrawableLeftDirectionalRgetContextR0drawableIc_coin_small9);
            TextViewBindingAdapter.setText(this.countText, countTextValue);
            this.countText.setTextColor(GeneratedTextViewRecordChargeGetCountTextgetContextR0drawableIc_coin_small10);
        }
    }
}
