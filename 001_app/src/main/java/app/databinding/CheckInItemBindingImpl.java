/*
 * Binds one check-in entry from a CheckInModel onto a card: a day number, two coin amounts, an
 * avatar opacity and a coin icon that follow the signed flag, and a background color chosen by
 * whether the entry is today. Setting the model through setVipItem or setVariable marks bit 1
 * dirty and schedules a rebind, while invalidateAll marks bit 2. executeBindings later takes and
 * clears those bits under the object lock. If either bit is set, it recomputes every value from
 * the current model and writes all six bound views in one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.CheckInItem;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.model.CheckInModel;

public final class CheckInItemBindingImpl extends VipCardBinding {
    /**
     * Maps layout ids to binding slots 7 to 10 for views found by id rather than by binding tag;
     * the card content view in slot 7 goes to the superclass.
     */
    @Nullable
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIndexes = sparseintarray;
        sparseintarray.put(R.id.card_content, 7);
        viewIndexes.put(R.id.tv_days, 8);
        viewIndexes.put(R.id.iv_coin, 9);
        viewIndexes.put(R.id.tv_pro, 10);
    }

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ShapeableImageView coinIcon;
    /**
     * Pending-change bits guarded by this object's lock: 1 means the model changed and 2 means a
     * full invalidate. executeBindings tests both through the mask 3.
     */
    public long dirtyFlags;

    public CheckInItemBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Eleven slots cover the tagged views at 0 to 6 plus the four id-mapped views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11,
                null, viewIndexes));
    }

    private CheckInItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (MaterialCardView) bindings[7], (ShapeableImageView) bindings[4],
                (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[5]);
        // Starts with every bit set until invalidateAll below replaces it with the invalidate bit,
        // so the first executeBindings fills all views.
        dirtyFlags = -1L;
        avatarImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        coinIcon = (ShapeableImageView) bindings[6];
        coinIcon.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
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
        // Only variable id 61 is accepted; any other id returns false and changes nothing.
        if (61 == variableId) {
            setVipItem((CheckInModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setVipItem(@Nullable CheckInModel checkInModel) {
        this.vipItem = checkInModel;
        // The flag update is locked because executeBindings reads and clears the same field; the
        // rebind request runs outside the lock.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(61);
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
        CheckInItem vipItemCheckInItem = null;
        float conditionToFloatAvatarImageKc = 0f;
        String titleTextResourcesGetStringCostTextv = null;
        String titleTextTitleTextTagk = null;
        String priceTextResourcesGetStringCostTextv = null;
        boolean vipItemCheckInItemToday = false;
        int conditionToIntCoinIconfv = 0;
        int proCoin = 0;
        int color = 0;
        int vipItemCheckInItemCoin = 0;
        int vipItemCheckInItemDays = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setter call that arrives
            // during this bind sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckInModel vipItem = this.vipItem;
        boolean vipItemSigned = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves signed, today, days and both coins at false and zero, so the
            // card shows day 0, both coin texts formatted with 0, 0.3 opacity, a hidden coin icon
            // and the non-today background.
            if (vipItem != null) {
                vipItemCheckInItem = vipItem.getCheckInItem();
                vipItemSigned = vipItem.getSigned();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (vipItemSigned) {
                    dirtyFlags |= 0x28L;
                } else {
                    dirtyFlags |= 0x14L;
                }
            }
            if (vipItemCheckInItem != null) {
                vipItemCheckInItemToday = vipItemCheckInItem.getToday();
                vipItemCheckInItemDays = vipItemCheckInItem.getDays();
                vipItemCheckInItemCoin = vipItemCheckInItem.getCoin();
                proCoin = vipItemCheckInItem.getProCoin();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (vipItemCheckInItemToday) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Example: signed true, today true, days 3, coin 10 and pro coin 20 give opacity 1.0,
            // a visible coin icon, title 3, subtitle and price from cost_coins_number with 10 and
            // 20, and the color_66ffd13a background.
            conditionToFloatAvatarImageKc = vipItemSigned ? 1.0f : 0.3f;
            conditionToIntCoinIconfv = vipItemSigned ? View.VISIBLE : View.GONE;
            priceTextResourcesGetStringCostTextv = priceText.getResources().getString(R.string.cost_coins_number, proCoin);
            color = ViewDataBinding.getColorFromResource(contentLayout, vipItemCheckInItemToday ? R.color.color_66ffd13a : R.color.color_fff1da);
            titleTextTitleTextTagk = String.valueOf(vipItemCheckInItemDays);
            titleTextResourcesGetStringCostTextv = subtitleText.getResources().getString(R.string.cost_coins_number, vipItemCheckInItemCoin);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Alpha is only set on SDK 11 and above, where View.setAlpha exists.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.avatarImage.setAlpha(conditionToFloatAvatarImageKc);
            }
            // The resolved color int is wrapped in a drawable because setBackground takes a
            // Drawable.
            ViewBindingAdapter.setBackground(contentLayout, Converters.convertColorToDrawable(color));
            coinIcon.setVisibility(conditionToIntCoinIconfv);
            TextViewBindingAdapter.setText(titleText, titleTextTitleTextTagk);
            TextViewBindingAdapter.setText(subtitleText, titleTextResourcesGetStringCostTextv);
            TextViewBindingAdapter.setText(priceText, priceTextResourcesGetStringCostTextv);
        }
    }
}
