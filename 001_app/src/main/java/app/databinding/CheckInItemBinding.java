/*
 * Binds one day of a check-in calendar to a card. The view model supplies the day's item and
 * whether the user has signed. From these the code derives the day-number title, the coin-cost
 * subtitle, the gift label wording, the background color, the checked icon and the image opacity.
 * A separate selected flag switches between a view group and the gift label. Setters mark bit 0x1
 * or 0x2 and request a rebind. executeBindings splits its work so that a change of selection alone
 * touches only the visibility of the group and the gift label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.CheckInItem;
import app.ui.model.CheckInModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

public final class CheckInItemBinding extends ArtworkCardBinding {

    /**
     * Slots 9 to 13 are filled by view id for views without binding tags; the parent constructor
     * receives slot 9 as the card and slot 10 as the PAG animation view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_content, 9);
        sViewsWithIds.put(R.id.pag_view, 10);
        sViewsWithIds.put(R.id.tv_days, 11);
        sViewsWithIds.put(R.id.iv_coin, 12);
        sViewsWithIds.put(R.id.tv_pro, 13);
    }

    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final ShapeableImageView checkedIcon;
    @NonNull
    public final MaterialTextView giftLabel;
    @NonNull
    public final ShapeableImageView coinIcon;

    /**
     * Starts with every bit set, so a binding reports pending work until invalidateAll narrows it
     * to the single 0x4 bit.
     */
    public long mDirtyFlags = -1L;

    public CheckInItemBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // Fourteen slots: slot 0 is the root FrameLayout, slots 1 to 8 are tagged views, and slots
        // 9 to 13 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private CheckInItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The parent receives the card (9), group (7), image (4), PAG view (10) and two text views
        // (3 and 5). This class keeps the container (1), checked icon (2), gift label (6) and coin
        // icon (8) in its own fields.
        super(bindingComponent, root, (MaterialCardView) bindings[9],
            (Group) bindings[7],
            (ShapeableImageView) bindings[4],
            (PAGView) bindings[10],
            (MaterialTextView) bindings[3],
            (MaterialTextView) bindings[5]);
        this.group.setTag(null);
        this.imageView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Every kept view has its binding tag cleared after it is assigned, the same as the
        // parent's views below.
        this.containerLayout = (ConstraintLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.checkedIcon = (ShapeableImageView) bindings[2];
        this.checkedIcon.setTag(null);
        this.giftLabel = (MaterialTextView) bindings[6];
        this.giftLabel.setTag(null);
        this.coinIcon = (ShapeableImageView) bindings[8];
        this.coinIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Id 61 carries the view model and id 3 the selected flag. The Boolean is unboxed for
        // setSelected, so id 3 needs a non-null value or the unboxing throws NullPointerException.
        if (61 == variableId) {
            setViewModel((CheckInModel) variable);
        }
        else if (3 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CheckInModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        // Fields are read into locals once, so the whole pass works on one consistent set of
        // values; a setter that runs meanwhile has already flagged the next pass.
        CheckInModel viewModel = this.viewModel;
        boolean selected = this.selected;
        String viewModelCheckInItemDays9IntegertoStringArgsViewModelCheckInItem11 = null;
        int checkInItemProCoin102 = 0;
        CheckInItem viewModelCheckInItem2 = null;
        int viewModelCheckedViewVISIBLEViewGONE0 = 0;
        float checked80f = 0;
        int checkInItemDays82 = 0;
        boolean checkInItemToday6 = false;
        boolean value3 = false;
        int checkInItemDays8FlagToday = 0;
        String checkedCheckInGiftAsStringGiftLabelAndroidStringCheckInGiftGiftLabelAndroidStringCheckInMysteryGift11 = null;
        int viewModelCheckedContainerVISIBLEContainerGONE10 = 0;
        int selectedGroupVisibility = 0;
        String viewModelCheckInItemProCoin4toStringGetResourcesGetStringRstringCostCoinsNumberViewModelCheckInItem4 = null;
        int card = 0;
        int selected2View2ColorCardAndroidColorColor_d9ffffffSelected2View2ColorCardAndroidColorColor_ffd13a = 0;

        // 0x1: viewModel changed, 0x2: selected changed, 0x4: everything invalidated
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null view model, signed stays false and the item stays null. The card
                // then renders as an unsigned day 0 that costs 0 coins.
                if (viewModel != null) {
                    // read viewModel.checkInItem
                    viewModelCheckInItem2 = viewModel.getCheckInItem();
                    // read viewModel.signed
                    value3 = viewModel.getSigned();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(value3) {
                            dirtyFlags |= 0x1100L;
                    }
                    else {
                            dirtyFlags |= 0x880L;
                    }
                }
                // A null item leaves proCoin, today and days at 0, false and 0, which drive the
                // same defaults as a missing view model.
                if (viewModelCheckInItem2 != null) {
                    // read viewModel.checkInItem.proCoin
                    checkInItemProCoin102 = viewModelCheckInItem2.getProCoin();
                    // read viewModel.checkInItem.today
                    checkInItemToday6 = viewModelCheckInItem2.getToday();
                    // read viewModel.checkInItem.days
                    checkInItemDays82 = viewModelCheckInItem2.getDays();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(checkInItemToday6) {
                            dirtyFlags |= 0x10010L;
                    }
                    else {
                            dirtyFlags |= 0x8008L;
                    }
                }
                // Signed days show the image at full opacity and show the coin icon; unsigned days
                // dim the image to 0.3 and hide the coin icon.
                if(value3) {
                    checked80f = 1.0f;
                }
                else {
                    checked80f = 0.3f;
                }
                if(value3) {
                    viewModelCheckedViewVISIBLEViewGONE0 = View.VISIBLE;
                }
                else {
                    viewModelCheckedViewVISIBLEViewGONE0 = View.GONE;
                }
            // Formats the coin count into cost_coins_number using the subtitle's resources. This
            // runs outside the null check, so a missing item still produces a subtitle, filled
            // with 0. For example, proCoin 20 fills the placeholder with 20.
            viewModelCheckInItemProCoin4toStringGetResourcesGetStringRstringCostCoinsNumberViewModelCheckInItem4 = this.subtitleText.getResources().getString(R.string.cost_coins_number, Integer.valueOf(checkInItemProCoin102));
            // Today's card hides the checked icon and gets the color_66ffd13a background; every
            // other day shows the checked icon on color_fff1da.
            if(checkInItemToday6) {
                card = View.GONE;
            }
            else {
                card = View.VISIBLE;
            }
            if(checkInItemToday6) {
                selected2View2ColorCardAndroidColorColor_d9ffffffSelected2View2ColorCardAndroidColorColor_ffd13a = ViewDataBinding.getColorFromResource(this.containerLayout, R.color.color_66ffd13a);
            }
            else {
                selected2View2ColorCardAndroidColorColor_d9ffffffSelected2View2ColorCardAndroidColorColor_ffd13a = ViewDataBinding.getColorFromResource(this.containerLayout, R.color.color_fff1da);
            }
            // the seventh day carries the mystery gift
            checkInItemDays8FlagToday = checkInItemDays82 == 7 ? 1 : 0;
            // The title is the bare day number, so day 3 shows "3".
            viewModelCheckInItemDays9IntegertoStringArgsViewModelCheckInItem11 = String.valueOf(checkInItemDays82);
            if ((dirtyFlags & 0x5L) != 0) {
                    if (checkInItemDays8FlagToday != 0) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
            }
            // Day 7 reads check_in_mystery_gift; any other day, including 0 from a missing item,
            // reads check_in_gift.
            checkedCheckInGiftAsStringGiftLabelAndroidStringCheckInGiftGiftLabelAndroidStringCheckInMysteryGift11 = checkInItemDays8FlagToday != 0 ? this.giftLabel.getResources().getString(R.string.check_in_mystery_gift) : this.giftLabel.getResources().getString(R.string.check_in_gift);
        }
        // Only a selection change or full invalidation reaches this block; a view model change
        // alone leaves the group and gift label visibility as they were.
        if ((dirtyFlags & 0x6L) != 0) {
                if ((dirtyFlags & 0x6L) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x440L;
                    }
                    else {
                            dirtyFlags |= 0x220L;
                    }
                }
                // Selected shows the group and hides the gift label, and unselected does the
                // reverse, so one of the two is visible and the other is GONE.
                if(selected) {
                    selectedGroupVisibility = View.VISIBLE;
                }
                else {
                    selectedGroupVisibility = View.GONE;
                }
                if(selected) {
                    viewModelCheckedContainerVISIBLEContainerGONE10 = View.GONE;
                }
                else {
                    viewModelCheckedContainerVISIBLEContainerGONE10 = View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.group.setVisibility(selectedGroupVisibility);
            this.giftLabel.setVisibility(viewModelCheckedContainerVISIBLEContainerGONE10);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // View.setAlpha exists only from API 11, so the opacity is applied only on builds at
            // that level or higher.
            if(ViewDataBinding.getBuildSdkInt() >= 11) {
                this.imageView.setAlpha(checked80f);
            }
            // The background color is wrapped into a ColorDrawable before it is set, because the
            // adapter takes a drawable.
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(selected2View2ColorCardAndroidColorColor_d9ffffffSelected2View2ColorCardAndroidColorColor_ffd13a));
            this.checkedIcon.setVisibility(card);
            TextViewBindingAdapter.setText(this.giftLabel, checkedCheckInGiftAsStringGiftLabelAndroidStringCheckInGiftGiftLabelAndroidStringCheckInMysteryGift11);
            this.coinIcon.setVisibility(viewModelCheckedViewVISIBLEViewGONE0);
            TextViewBindingAdapter.setText(this.titleText, viewModelCheckInItemDays9IntegertoStringArgsViewModelCheckInItem11);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelCheckInItemProCoin4toStringGetResourcesGetStringRstringCostCoinsNumberViewModelCheckInItem4);
        }
    }
}
