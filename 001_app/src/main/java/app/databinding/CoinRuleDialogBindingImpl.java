/*
 * Binds a check-in reward dialog in which a CheckInUiState decides which parts show and the coin
 * amount text, and a CheckInDialog.DialogTag receives the two clicks. setRewardInfo sets dirty bit
 * 1, setListItem bit 2 and invalidateAll bit 4. executeBindings refreshes visibility and text when
 * bit 1 or 4 is set, and it attaches the click listeners only when bit 4 is set. Clicks arrive
 * through the two ClickListener instances into onClick, which reads the current DialogTag at click
 * time, so changing the tag needs no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ClickListener;
import app.ui.dialog.CheckInDialog;
import app.ui.model.CheckInUiState;
import app.ui.model.RuleViewModel;
import app.lifecycle2.ViewUtils;

public final class CoinRuleDialogBindingImpl extends RecyclerBinding implements ClickListener.ClickHandler {
    /**
     * Id-mapped slots 6 to 8; slot 7 is the RecyclerView handed to the superclass.
     */
    @Nullable
    public static final SparseIntArray viewIndexes;

    static {
        SparseIntArray sparseintarray = new SparseIntArray();
        viewIndexes = sparseintarray;
        sparseintarray.put(R.id.cl_content, 6);
        viewIndexes.put(R.id.rv_content, 7);
        viewIndexes.put(R.id.iv_top_title, 8);
    }

    @NonNull
    public final MaterialTextView costText;
    @NonNull
    public final ShapeableImageView closeImage;
    @NonNull
    public final ShapeableImageView coinImage;
    /**
     * Click routers built once in the constructor; their source ids 1 and 2 select the branch in
     * onClick.
     */
    @Nullable
    public final ClickListener clickListener1;
    @Nullable
    public final ClickListener clickListener2;
    /**
     * Bits guarded by this object's lock: 1 means the reward state changed, 2 the dialog tag
     * changed, and 4 a full invalidate.
     */
    public long dirtyFlags;

    public CoinRuleDialogBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9,
                null, viewIndexes));
    }

    private CoinRuleDialogBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[1], (RecyclerView) bindings[7],
                (MaterialTextView) bindings[4]);
        dirtyFlags = -1L;
        container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        costText = (MaterialTextView) bindings[2];
        costText.setTag(null);
        coinImage = (ShapeableImageView) bindings[3];
        coinImage.setTag(null);
        closeImage = (ShapeableImageView) bindings[5];
        closeImage.setTag(null);
        emptyText.setTag(null);
        setRootTag(view);
        // The listeners are created before invalidateAll so the first executeBindings, which sees
        // bit 4, can attach them.
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts id 106 for the reward state and id 19 for the dialog tag; other ids return false
        // with nothing stored.
        if (106 == variableId) {
            setRewardInfo((CheckInUiState) variable);
        } else if (19 == variableId) {
            setListItem((CheckInDialog.DialogTag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRewardInfo(@Nullable CheckInUiState checkInUiState) {
        this.rewardInfo = checkInUiState;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public final void setListItem(@Nullable CheckInDialog.DialogTag dialogTag) {
        this.listItem = dialogTag;
        synchronized (this) {
            // Bit 2 is outside both masks executeBindings tests, so a new tag only schedules a
            // pass that rewrites nothing; onClick picks the tag up directly.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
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
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean rewardInfoShowBecomePro = false;
        int rewardInfoCheckInCoins = 0;
        boolean rewardInfoSigned = false;
        int conditionToIntEmptyTextv = 0;
        int conditionToIntCoinImagev = 0;
        int conditionToIntCloseImagev = 0;
        int conditionToIntClContentv = 0;
        String costTextResourcesGetStringCostTextv = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CheckInUiState rewardInfo = this.rewardInfo;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null state, showBecomePro and signed are false and coins are 0, which gives
            // the unsigned layout and a cost text formatted with 0.
            if (rewardInfo != null) {
                rewardInfoShowBecomePro = rewardInfo.getShowBecomePro();
                rewardInfoSigned = rewardInfo.getSigned();
                rewardInfoCheckInCoins = rewardInfo.getCheckInCoins();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (rewardInfoShowBecomePro) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (rewardInfoSigned) {
                    dirtyFlags |= 0x510L;
                } else {
                    dirtyFlags |= 0x288L;
                }
            }
            // Signed shows the coin image, the close image and the close word, and hides the
            // content container with INVISIBLE, which keeps its space. Unsigned reverses this,
            // using INVISIBLE for the coin image but GONE for the close image and word.
            conditionToIntEmptyTextv = rewardInfoShowBecomePro ? View.VISIBLE : View.GONE;
            conditionToIntCoinImagev = rewardInfoSigned ? View.VISIBLE : View.INVISIBLE;
            conditionToIntCloseImagev = rewardInfoSigned ? View.VISIBLE : View.GONE;
            conditionToIntClContentv = rewardInfoSigned ? View.INVISIBLE : View.VISIBLE;
            costTextResourcesGetStringCostTextv = costText.getResources().getString(R.string.cost_coins_number, rewardInfoCheckInCoins);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            container.setVisibility(conditionToIntClContentv);
            TextViewBindingAdapter.setText(costText, costTextResourcesGetStringCostTextv);
            coinImage.setVisibility(conditionToIntCoinImagev);
            closeImage.setVisibility(conditionToIntCloseImagev);
            // The close word is looked up by id from the root on every bind and follows the close
            // image's visibility.
            getRoot().findViewById(R.id.check_in_close_word).setVisibility(conditionToIntCloseImagev);
            emptyText.setVisibility(conditionToIntEmptyTextv);
        }
        // Listeners are attached only after invalidateAll, not on every state change, because the
        // listener fields never change.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.bindClick(container, null, this.clickListener1);
            ViewUtils.bindClick(closeImage, null, this.clickListener2);
        }
    }

    // Source ids: 1 = check in, 2 = close the dialog.
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // A null tag makes both clicks do nothing.
        CheckInDialog.DialogTag listItem = this.listItem;
        if (sourceId == 1) {
            if (listItem != null) {
                int checkInDialogDefaultIndex = CheckInDialog.DEFAULT_INDEX;
                listItem.onCheckIn();
            }
        } else if (sourceId == 2) {
            if (listItem != null) {
                // dismissAllowingStateLoss lets the dialog close even after its host has saved
                // instance state, where a plain dismiss would throw.
                listItem.dialog.dismissAllowingStateLoss();
            }
        }
    }
}
