/*
 * Binds one coin-transaction row from a TransactionModel. The row shows an add or sub type icon, a
 * cover image loaded from the model's image string, the balance after the transaction, the coin
 * amount coloured by direction, the time and the type text. setHandler stores the model, sets bit
 * 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings refreshes every bound
 * view when either bit is set, because all of them depend on the model.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageBindingAdapters;
import app.model.TransactionModel;

import com.pelnoren.bkfire.club.R;

public final class TransactionItemBinding extends ProfileCardBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 7 to 10 of the eleven-slot array. Slots 1 to 6 are the views passed
        // to the base class, and slot 10 is also passed to it as a plain View.
        sViewsWithIds.put(R.id.iv_coin_coin, 7);
        sViewsWithIds.put(R.id.iv_coin_after, 8);
        sViewsWithIds.put(R.id.tv_balance, 9);
        sViewsWithIds.put(R.id.view_divider, 10);
    }

    public long dirtyFlags = -1;
    public TransactionItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private TransactionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.view.View) bindings[10]
        );
        this.avatar.setTag(null);
        this.cover.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x2 is the invalidate-all bit; 0x1 belongs to setHandler.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (61 == variableId) {
            setHandler((app.model.TransactionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHandler(@Nullable app.model.TransactionModel Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String handlerImg = null;
        java.lang.String handlerTime = null;
        java.lang.String handlerType = null;
        java.lang.String coinText = null;
        java.lang.String afterText = null;
        int coinTextColor = 0;
        Drawable typeDrawable = null;

        TransactionModel Handler = this.handler;

        // A null model leaves every value at its default: coin and after are 0 and cost is false.
        // The row then shows the add icon, color_09c498 and both amounts formatted with 0, and the
        // image string, time and type are null.
        if (((dirtyFlags & 0x3L) != 0)) {
            int handlerCoin = 0;
            int handlerAfter = 0;
            boolean handlerSub = false;
            if (Handler != null) {
                handlerImg = Handler.getImg();
                handlerCoin = Handler.getCoin();
                handlerSub = Handler.getCost();
                handlerType = Handler.getType();
                handlerAfter = Handler.getAfter();
                handlerTime = Handler.getTime();
            }

            // A true cost selects the ic_transaction_sub icon and color_ee0064; false selects the
            // add icon and color_09c498. The 0x28 and 0x14 bits only record the branch, and only
            // in the local copy.
            if(handlerSub) {
                    dirtyFlags |= 0x28L;
            }
            else {
                    dirtyFlags |= 0x14L;
            }
            // read stringGet@{@string/cost_coins_number, Handler.coin)
            coinText = subtitleText.getResources().getString(R.string.cost_coins_number, Integer.valueOf(handlerCoin));
            // read Handler.sub ? @drawable/ic_transaction_sub : @drawable/ic_transaction_add
            typeDrawable = handlerSub ? AppCompatResources.getDrawable(avatar.getContext(), R.drawable.ic_transaction_sub) : AppCompatResources.getDrawable(avatar.getContext(), R.drawable.ic_transaction_add);
            // read Handler.sub ? @color/color_ee0064 : @color/color_09c498
            coinTextColor = handlerSub ? ViewDataBinding.getColorFromResource(subtitleText, R.color.color_ee0064) : ViewDataBinding.getColorFromResource(subtitleText, R.color.color_09c498);
            // read stringGet@{@string/cost_coins_number, Handler.after)
            afterText = titleText.getResources().getString(R.string.cost_coins_number, Integer.valueOf(handlerAfter));
        }
        // E.g. a cost of 30 coins with 170 after shows the sub icon. subtitleText shows
        // cost_coins_number formatted with 30 in color_ee0064, and titleText shows the same string
        // formatted with 170.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.avatar, typeDrawable);
            // The cover is loaded from the model's image string. The ic_transaction_system_send
            // drawable is resolved from the cover's context on each rebind and passed along with a
            // null final argument.
            ImageBindingAdapters.loadImage(this.cover, handlerImg, AppCompatResources.getDrawable(this.cover.getContext(), R.drawable.ic_transaction_system_send), null);
            TextViewBindingAdapter.setText(this.titleText, afterText);
            TextViewBindingAdapter.setText(this.subtitleText, coinText);
            this.subtitleText.setTextColor(coinTextColor);
            TextViewBindingAdapter.setText(this.dateText, handlerTime);
            // dateText receives the model's time string and countText its type string, each shown
            // unchanged.
            TextViewBindingAdapter.setText(this.countText, handlerType);
        }
    }
}
