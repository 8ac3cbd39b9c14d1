/*
 * Binds a recommended product to a pay card and routes its two click targets to a WelcomeDialog
 * click handler. Each setter stores its variable, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, then turns the product's coin count,
 * price, favour amount and present text into formatted strings and visibilities. It updates only
 * the views whose bits were set. The click handler is read when a click arrives rather than bound
 * into views, so changing it never needs a view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.pelnoren.bkfire.club.app.entity.RecommendProduct;
import com.pelnoren.bkfire.club.app.ui.widget.StrokedTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ClickListener;
import app.lifecycle2.LifecycleHelpersKt;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.GetCoinsClickCoroutine;
import app.ui.dialog.WelcomeDialog;
import app.ui.model.WelcomeDialogUiState;

public final class ProductPayBinding extends RecommendProductBinding implements ClickListener.ClickHandler {

    /**
     * Maps the img_bg id to slot 9 so mapBindings also collects that view, which has no binding
     * expression, into the array handed to the parent constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // dirty flag: bit 0 recommendProduct, bit 1 clickListener, bit 2 listener bindings
    public long mDirtyFlags = -1L;

    @NonNull
    public final ShapeableImageView payImage;

    @NonNull
    public final MaterialTextView productNumber;

    @NonNull
    public final MaterialTextView productPresentLabel;

    @NonNull
    public final ShapeableImageView productPresentNumberIcon;

    @NonNull
    public final MaterialTextView productPresentNumberText;

    @NonNull
    public final StrokedTextView productPrice1;

    @NonNull
    public final TextView productPrice2;

    /**
     * Attached to payImage on the first full bind; its id 1 picks the branch taken in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final ClickListener mboundView1;

    /**
     * Attached to titleText on the first full bind; its id 2 picks the other branch in
     * _internalCallbackOnClick.
     */
    @Nullable
    public final ClickListener mboundView2;

    static {
        sViewsWithIds.put(R.id.img_bg, 9);
    }

    public ProductPayBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // mapBindings fills 10 slots: tagged views by their index, and the img_bg view at slot 9
        // through sViewsWithIds.
        this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private ProductPayBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view
            , (MaterialTextView) bindings[7]
            , (FrameLayout) bindings[9]
            );
        // Each mapped view has its tag cleared, and setRootTag then marks the root with this
        // binding.
        this.titleText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.payImage = (ShapeableImageView) bindings[1];
        this.payImage.setTag(null);
        this.productNumber = (MaterialTextView) bindings[2];
        this.productNumber.setTag(null);
        this.productPresentLabel = (MaterialTextView) bindings[3];
        this.productPresentLabel.setTag(null);
        this.productPresentNumberIcon = (ShapeableImageView) bindings[4];
        this.productPresentNumberIcon.setTag(null);
        this.productPresentNumberText = (MaterialTextView) bindings[5];
        this.productPresentNumberText.setTag(null);
        this.productPrice1 = (StrokedTextView) bindings[6];
        this.productPrice1.setTag(null);
        this.productPrice2 = (TextView) bindings[8];
        this.productPrice2.setTag(null);
        setRootTag(view);
        // listeners
        mboundView1 = new ClickListener(this, 1);
        mboundView2 = new ClickListener(this, 2);
        // Sets only bit 2, which executeBindings reads through both masks. The first bind
        // therefore attaches the click listeners and also fills the product views with the
        // null-product defaults.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags: bits 0 and 1 are dropped, but 0x4 alone already
            // reaches both update blocks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flags, and again after any
            // setter call.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; any other id is
        // reported as not handled.
        if (77 == variableId) {
            setRecommendProduct((RecommendProduct) variable);
        } else if (19 == variableId) {
            setClickListener((WelcomeDialog.WelcomeClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRecommendProduct(@Nullable RecommendProduct RecommendProduct) {
        this.mRecommendProduct = RecommendProduct;
        synchronized (this) {
            // Bit 0 is part of the 0x5 mask, so a new product refreshes every text and visibility
            // on the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public final void setClickListener(@Nullable WelcomeDialog.WelcomeClickHandler ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            // Bit 1 appears in neither mask of executeBindings. The handler is only read when a
            // click arrives, so no view needs updating.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during the bind marks new
            // work for a later bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RecommendProduct recommendProduct = mRecommendProduct;
        // 0x5 covers bit 0 (product) and bit 2 (full invalidate). For example, after invalidateAll
        // the flags are 0x4, and 0x4 & 0x5 = 0x4, so the product branch runs even before any
        // product is set.
        long productDirty = dirtyFlags & 0x5L;
        String recommendProductGetPresent;
        String productNumberText;
        String presentNumberText;
        String payOnlyText;
        int favourVisibility;
        if (productDirty != 0L) {
            ProductEntity productInfo;
            // A null product or null product info falls through to coin 0, null price and favour
            // 0, so the card shows zero coins and hides the present views.
            if (recommendProduct != null) {
                productInfo = recommendProduct.getProductInfo();
                recommendProductGetPresent = recommendProduct.getPresent();
            } else {
                recommendProductGetPresent = null;
                productInfo = null;
            }
            int coin;
            String price;
            int favour;
            if (productInfo != null) {
                coin = productInfo.getCoin();
                price = productInfo.getPrice();
                favour = productInfo.getFavour();
            } else {
                price = null;
                favour = 0;
                coin = 0;
            }
            productNumberText = productNumber.getResources().getString(R.string.coins_number, Integer.valueOf(coin));
            payOnlyText = this.productPrice2.getResources().getString(R.string.pay_only, price);
            // Any nonzero favour counts as a present. Favour 50 shows the label, icon and text
            // with the coins_number string for 50; favour 0 sets all three to GONE.
            boolean hasFavour = favour != 0;
            presentNumberText = productPresentNumberText.getResources().getString(R.string.coins_number, Integer.valueOf(favour));
            if (productDirty != 0L) {
                dirtyFlags |= hasFavour ? 0x10L : 0x8L;
            }
            favourVisibility = hasFavour ? View.VISIBLE : View.GONE;
        } else {
            recommendProductGetPresent = null;
            payOnlyText = null;
            presentNumberText = null;
            productNumberText = null;
            favourVisibility = 0;
        }
        // Listeners are attached only on a full invalidate and stay in place through later product
        // changes.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewUtils.bindClick(this.titleText, null, mboundView2);
            ViewUtils.bindClick(this.payImage, null, mboundView1);
        }
        // This uses the same mask as productDirty, so whenever this block runs it receives the
        // strings and favourVisibility computed above, never the null defaults of the else branch.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.productNumber, productNumberText);
            this.productPresentLabel.setVisibility(favourVisibility);
            this.productPresentNumberIcon.setVisibility(favourVisibility);
            TextViewBindingAdapter.setText(this.productPresentNumberText, presentNumberText);
            this.productPresentNumberText.setVisibility(favourVisibility);
            // productPrice1 shows the product's present string as is, while productPrice2 shows
            // the price wrapped by the pay_only string.
            TextViewBindingAdapter.setText(this.productPrice1, recommendProductGetPresent);
            TextViewBindingAdapter.setText(this.productPrice2, payOnlyText);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // 1 closes the dialog, 2 buys the recommended product; nothing happens with no listener.
        WelcomeDialog.WelcomeClickHandler clickListener = mClickListener;
        // Reading mClickListener once into a local keeps one handler for the whole call, even if
        // setClickListener runs meanwhile.
        if (clickListener == null) return;
        if (sourceId == 1) {
            clickListener.close();
        } else if (sourceId == 2) {
            clickListener.getCoins();
        }
    }
}
