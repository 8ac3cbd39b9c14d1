/*
 * Binds a recommended-product purchase card to a RecommendProduct and a
 * PurchasedWelcomeDialog.PurchasedWelcomeCallback. setProduct and setHandler store their value,
 * set a dirty bit and schedule a rebind. executeBindings turns the product's present text, its
 * price and up to three coin amounts into text and visibility for nine views. Three
 * ClickListeners, wired on the first pass, route taps by source id to _internalCallbackOnClick,
 * which looks up the handler at click time. The flags are swapped out under the object lock, so a
 * setter running during a pass leaves its bit for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.pelnoren.bkfire.club.app.entity.RecommendProduct;
import com.pelnoren.bkfire.club.framework.bus.FlowBus;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import kotlin.text.StringsKt;

import app.analytics.AnalyticsHelper;
import app.binding.ClickListener;
import app.context.AppContextHolder;
import app.lifecycle2.LifecycleHelpersKt;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.PurchaseCoinsCoroutine;
import app.ui.dialog.PurchasedWelcomeDialog;

public final class RecommendProductBinding2 extends RecommendItemBinding implements ClickListener.ClickHandler {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    // mapBindings fills 14 slots; only img_bg is placed by id, at slot 13.
    VIEW_ID_MAP.put(R.id.img_bg, 13);
  }

  @NonNull
  public final MaterialTextView coinFiveText;

  @NonNull
  public final MaterialTextView coinFourText;

  @NonNull
  public final MaterialTextView coinOneText;

  @NonNull
  public final MaterialTextView coinThreeText;

  @NonNull
  public final MaterialTextView coinTwoText;

  @NonNull
  public final MaterialTextView coinsText;

  @NonNull
  public final MaterialTextView payText;

  @NonNull
  public final MaterialTextView presentText;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final ShapeableImageView productImageThree;

  @NonNull
  public final ShapeableImageView productImageTwo;

  @Nullable
  public final ClickListener purchaseClickCallback;

  @Nullable
  public final ClickListener notInterestedClickCallback;

  @Nullable
  public final ClickListener closeClickCallback;

  /**
   * Bits: 0x1 means the handler was set, 0x2 the product was set, and 0x4 marks the first bind.
   * Bits 0x8 to 0x40 are set only on the local copy during a pass, to record which visibility
   * branch was taken.
   */
  public long dirtyFlags = -1L;

  public RecommendProductBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_ID_MAP));
  }

  private RecommendProductBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 10 becomes the parent's titleText and slot 13 the parent's image; the other slots are
    // held in this class.
    super(bindingComponent, root, (MaterialTextView) bindings[10], (ShapeableImageView) bindings[13]);
    this.titleText.setTag(null);
    this.coinFiveText = (MaterialTextView) bindings[9];
    this.coinFiveText.setTag(null);
    this.coinFourText = (MaterialTextView) bindings[7];
    this.coinFourText.setTag(null);
    this.coinOneText = (MaterialTextView) bindings[3];
    this.coinOneText.setTag(null);
    this.coinThreeText = (MaterialTextView) bindings[6];
    this.coinThreeText.setTag(null);
    this.coinTwoText = (MaterialTextView) bindings[4];
    this.coinTwoText.setTag(null);
    this.coinsText = (MaterialTextView) bindings[12];
    this.coinsText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.payText = (MaterialTextView) bindings[11];
    this.payText.setTag(null);
    this.presentText = (MaterialTextView) bindings[2];
    this.presentText.setTag(null);
    this.productImage = (ShapeableImageView) bindings[1];
    this.productImage.setTag(null);
    this.productImageThree = (ShapeableImageView) bindings[8];
    this.productImageThree.setTag(null);
    this.productImageTwo = (ShapeableImageView) bindings[5];
    this.productImageTwo.setTag(null);
    setRootTag(root);
    // Each listener carries the source id that _internalCallbackOnClick switches on.
    this.purchaseClickCallback = new ClickListener(this, 2);
    this.notInterestedClickCallback = new ClickListener(this, 3);
    this.closeClickCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 makes the first pass wire the click listeners and, because it falls under mask 0x6,
        // also fill the product views.
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (19 == variableId) {
        setHandler((PurchasedWelcomeDialog.PurchasedWelcomeCallback) variable);
      }
      else if (76 == variableId) {
        setProduct((RecommendProduct) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setHandler(@Nullable PurchasedWelcomeDialog.PurchasedWelcomeCallback Handler) {
    this.handler = Handler;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void setProduct(@Nullable RecommendProduct Product) {
    this.product = Product;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    RecommendProduct product = this.product;
    // Mask 0x6 means the product changed or this is the first bind; a change to the handler alone
    // (0x1) skips all text and visibility work.
    long productDirty = dirtyFlags & 0x6L;
    String productPresent;
    String payOnlyText;
    // coin amounts at list positions 1, 0 and 2
    String secondCoinText;
    String firstCoinText;
    String thirdCoinText;
    int secondCoinVisibility;
    int thirdCoinVisibility;

    if (productDirty != 0L) {
        ProductEntity productInfo;
        if (product != null) {
            productPresent = product.getPresent();
            productInfo = product.getProductInfo();
        }
        else {
            // A null product leaves productInfo null, which in turn gives a null price and null
            // coins, so every derived value takes its empty default below.
            productInfo = null;
            productPresent = null;
        }
        String productInfoPrice;
        List<Integer> productInfoCoins;
        if (productInfo != null) {
            productInfoPrice = productInfo.getPrice();
            productInfoCoins = productInfo.getCoins();
        }
        else {
            productInfoCoins = null;
            productInfoPrice = null;
        }
        // The price, which may be null, is passed as the single format argument of the pay_only
        // resource.
        payOnlyText = this.payText.getResources().getString(R.string.pay_only, productInfoPrice);
        Integer productInfoCoinsGet1;
        Integer productInfoCoinsGet0;
        Integer productInfoCoinsGet2;
        if (productInfoCoins != null) {
            // getFromList returns null for an index past the end of the list, so a list of one or
            // two coins is handled here without an exception.
            productInfoCoinsGet1 = ViewDataBinding.getFromList(productInfoCoins, 1);
            productInfoCoinsGet0 = ViewDataBinding.getFromList(productInfoCoins, 0);
            productInfoCoinsGet2 = ViewDataBinding.getFromList(productInfoCoins, 2);
        }
        else {
            productInfoCoinsGet2 = null;
            productInfoCoinsGet1 = null;
            productInfoCoinsGet0 = null;
        }
        // safeUnbox turns a missing amount into 0. Example: coins [500, 100] give firstCoin 500,
        // secondCoin 100 and thirdCoin 0.
        int secondCoin = ViewDataBinding.safeUnbox(productInfoCoinsGet1);
        int firstCoin = ViewDataBinding.safeUnbox(productInfoCoinsGet0);
        int thirdCoin = ViewDataBinding.safeUnbox(productInfoCoinsGet2);
        secondCoinText = String.valueOf(secondCoin);
        // A zero amount counts as absent, so its slot is hidden rather than showing 0.
        boolean hasSecondCoin = secondCoin != 0;
        firstCoinText = String.valueOf(firstCoin);
        boolean hasThirdCoin = thirdCoin != 0;
        thirdCoinText = String.valueOf(thirdCoin);
        if (productDirty != 0L) {
            // These branch bits go only into the local copy, and nothing later in this method
            // reads them.
            dirtyFlags |= hasSecondCoin ? 0x10L : 0x8L;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            dirtyFlags |= hasThirdCoin ? 0x40L : 0x20L;
        }
        // Continuing the example, secondCoin 100 shows its views, while thirdCoin 0 hides its
        // three views with GONE, so they take no space.
        secondCoinVisibility = hasSecondCoin ? View.VISIBLE : View.GONE;
        thirdCoinVisibility = hasThirdCoin ? View.VISIBLE : View.GONE;
    }
    else {
        thirdCoinText = null;
        productPresent = null;
        payOnlyText = null;
        firstCoinText = null;
        secondCoinText = null;
        // With no product change these values go unused, because the 0x6 block below is skipped.
        thirdCoinVisibility = 0;
        secondCoinVisibility = 0;
    }
    if ((dirtyFlags & 0x4L) != 0L) {
        // Wired only on the first pass: titleText gets the purchase listener, productImage the
        // close listener and coinsText the not-interested listener.
        ViewUtils.setOnClick(this.titleText, null, this.purchaseClickCallback);
        ViewUtils.setOnClick(this.productImage, null, this.closeClickCallback);
        ViewUtils.setOnClick(this.coinsText, null, this.notInterestedClickCallback);
    }
    if ((dirtyFlags & 0x6L) != 0L) {
        TextViewBindingAdapter.setText(this.payText, payOnlyText);
        TextViewBindingAdapter.setText(this.presentText, productPresent);
        // The first amount goes to coinOneText, the second amount's text to coinThreeText and the
        // third's to coinFiveText. coinTwoText and coinFourText only toggle visibility along with
        // their images.
        TextViewBindingAdapter.setText(this.coinOneText, firstCoinText);
        this.coinTwoText.setVisibility(secondCoinVisibility);
        this.productImageTwo.setVisibility(secondCoinVisibility);
        TextViewBindingAdapter.setText(this.coinThreeText, secondCoinText);
        this.coinThreeText.setVisibility(secondCoinVisibility);
        this.coinFourText.setVisibility(thirdCoinVisibility);
        this.productImageThree.setVisibility(thirdCoinVisibility);
        TextViewBindingAdapter.setText(this.coinFiveText, thirdCoinText);
        this.coinFiveText.setVisibility(thirdCoinVisibility);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // 1 closes the dialog, 2 buys the recommended product, 3 is "not interested"; with no handler
    // set, clicks do nothing.
    PurchasedWelcomeDialog.PurchasedWelcomeCallback handler = this.handler;
    if (handler == null) return;
    switch(sourceId) {
      case 1: handler.close(); break;
      case 2: handler.purchase(); break;
      case 3: handler.notInterested(); break;
    }
  }
}
