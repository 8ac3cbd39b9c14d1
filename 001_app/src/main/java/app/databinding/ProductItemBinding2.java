/*
 * Binds one shop product item to a product entity and a selected flag. Each setter stores its
 * value, sets a dirty bit (1 for product, 2 for selected) and requests a rebind, and invalidateAll
 * sets bit 4. executeBindings takes and clears the bits under the lock. With mask 5 (product or
 * invalidate) it refreshes the price, coin, discount, description and badge views. With mask 6
 * (selected or invalidate) it refreshes the container background.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProductItemBinding2 extends app.databinding.ProductItemBinding {
  @Nullable
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    // Slots 9 to 13 hold views this binding never writes; slot 0 is the root and slots 1 to 8 are
    // bound views, 14 slots in all.
    VIEW_ID_INDEX.put(R.id.card_goods_info, 9);
    VIEW_ID_INDEX.put(R.id.ic_coin, 10);
    VIEW_ID_INDEX.put(R.id.tv_multiply, 11);
    VIEW_ID_INDEX.put(R.id.tv_coins, 12);
    VIEW_ID_INDEX.put(R.id.tv_pro, 13);
  }

  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 4 before the first
   * pass.
   */
  public long mDirtyFlags = -1L;

  /**
   * Receives the selected or normal product background whenever bit 2 or bit 4 is dirty.
   */
  @NonNull
  public final ConstraintLayout goodsContainer;

  /**
   * Receives the price background, chosen by whether the description is empty.
   */
  @NonNull
  public final LinearLayout priceContainer;

  public ProductItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_ID_INDEX));
  }

  private ProductItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    super(bindingComponent, root, ((ShapeableImageView) bindings[6]), ((MaterialTextView) bindings[2]),
        ((MaterialTextView) bindings[5]), ((MaterialTextView) bindings[3]), ((MaterialTextView) bindings[8]),
        ((MaterialTextView) bindings[7])
        );
    // views without bindings, cast only to check their types
    MaterialCardView cardGoodsInfo = (MaterialCardView) bindings[9];
    ShapeableImageView icCoin = (ShapeableImageView) bindings[10];
    MaterialTextView tvCoins = (MaterialTextView) bindings[12];
    MaterialTextView tvMultiply = (MaterialTextView) bindings[11];
    MaterialTextView tvPro = (MaterialTextView) bindings[13];
    this.image.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.goodsContainer = ((ConstraintLayout) bindings[1]);
    this.goodsContainer.setTag(null);
    this.priceContainer = ((LinearLayout) bindings[4]);
    this.priceContainer.setTag(null);
    this.coinsText.setTag(null);
    this.priceText.setTag(null);
    this.vipFavourText.setTag(null);
    this.descText.setTag(null);
    this.firstTag.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void setProduct(@Nullable ProductEntity product) {
    this.product = product;
    synchronized(this) {
      // The field is written before the dirty bit, so the pass requested below reads the new
      // product.
      mDirtyFlags |= 1L;
    }
    // The id notified here is the one setVariable routes to setProduct.
    notifyPropertyChanged(67);
    super.requestRebind();
  }

  @Override
  public final void setSelected(boolean selected) {
    this.selected = selected;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and clearing together under the lock means a setter called during the pass sets
      // its bit again and gets another pass, rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ProductEntity productValue = this.product;
    boolean selectedValue = this.selected;
    long productDirty = dirtyFlags & 5L;
    String price;
    boolean first;
    String vipFavourString;
    boolean descEmpty;
    int firstVisibility;
    int priceTextColor;
    int imageTintColor;
    Drawable priceBackground;
    String coinsString;
    String desc;
    if (productDirty != 0) {
      int coin;
      Integer vipFavour;
      int favour;
      // A null product binds as zero coins, a null price and description, and not first; the null
      // description then counts as empty.
      if (productValue != null) {
        coin = productValue.getCoin();
        vipFavour = productValue.getVipFavour();
        price = productValue.getPrice();
        desc = productValue.getDesc();
        first = productValue.getFirst();
        favour = productValue.getFavour();
      } else {
        favour = 0;
        coin = 0;
        vipFavour = null;
        price = null;
        desc = null;
        first = false;
      }
      if (productDirty != 0) {
        dirtyFlags |= first ? 65536L : 32768L;
      }
      // vipFavour can be null here and is still passed as the format argument of the coins_add
      // string.
      vipFavourString = vipFavourText.getResources().getString(R.string.coins_add, vipFavour);
      descEmpty = TextUtils.isEmpty(desc);
      firstVisibility = first ? View.VISIBLE : View.GONE;
      // Shown coins are base plus bonus; for example, coin 100 and favour 20 give the text 120.
      int totalCoins = coin + favour;
      if ((dirtyFlags & 5L) != 0) {
        dirtyFlags |= descEmpty ? 20752L : 10376L;
      }
      // An empty description picks the gold color and the normal price background, while a
      // non-empty one picks white and the best background.
      priceTextColor = descEmpty ? ViewDataBinding.getColorFromResource(priceText, R.color.color_ffe193)
          : ViewDataBinding.getColorFromResource(priceText, R.color.white);
      imageTintColor = descEmpty ? ViewDataBinding.getColorFromResource(image, R.color.color_ffe193)
          : ViewDataBinding.getColorFromResource(image, R.color.white);
      priceBackground = descEmpty ? AppCompatResources.getDrawable(priceContainer.getContext(), R.drawable.bg_new_shop_goods_price_normal)
          : AppCompatResources.getDrawable(priceContainer.getContext(), R.drawable.bg_new_shop_goods_price_best);
      coinsString = String.valueOf(totalCoins);
    } else {
      // Only the selected bit is set on this path; these placeholders are never applied, because
      // the mask-5 block below is skipped.
      imageTintColor = 0;
      priceBackground = null;
      coinsString = null;
      vipFavourString = null;
      descEmpty = false;
      desc = null;
      priceTextColor = 0;
      firstVisibility = 0;
      price = null;
      first = false;
    }
    long selectedDirty = dirtyFlags & 6L;
    Drawable goodsBackground;
    if (selectedDirty != 0) {
      if (selectedDirty != 0) {
        dirtyFlags |= selectedValue ? 1024L : 512L;
      }
      Context context;
      int backgroundRes;
      if (selectedValue) {
        context = goodsContainer.getContext();
        backgroundRes = R.drawable.bg_new_shop_product_selected;
      } else {
        context = goodsContainer.getContext();
        backgroundRes = R.drawable.bg_new_shop_product_normal;
      }
      goodsBackground = AppCompatResources.getDrawable(context, backgroundRes);
    } else {
      goodsBackground = null;
    }
    long descDirty = dirtyFlags & 5L;
    int descVisibility;
    // Inside, an empty description is folded into first so one test hides the text.
    // firstVisibility was already computed from the real first flag, so the badge is unaffected.
    // Example: with first false and an empty description, the text is hidden and the badge stays
    // gone; with first true and some text, the text is hidden and the badge shows.
    if (descDirty != 0) {
      // the description is hidden for first products and when it is empty
      if (descEmpty) {
        first = true;
      }
      if (descDirty != 0) {
        dirtyFlags |= first ? 64L : 32L;
      }
      if (first) {
        descVisibility = View.GONE;
      } else {
        descVisibility = View.VISIBLE;
      }
    } else {
      descVisibility = 0;
    }
    if ((dirtyFlags & 5L) != 0) {
      // setImageTintList exists only from API 21, so older devices keep the image untinted.
      if (ViewDataBinding.getBuildSdkInt() >= 21) {
        image.setImageTintList(Converters.convertColorToColorStateList(imageTintColor));
      }
      ViewBindingAdapter.setBackground(priceContainer, priceBackground);
      TextViewBindingAdapter.setText(coinsText, coinsString);
      TextViewBindingAdapter.setText(priceText, price);
      priceText.setTextColor(priceTextColor);
      TextViewBindingAdapter.setText(vipFavourText, vipFavourString);
      TextViewBindingAdapter.setText(descText, desc);
      descText.setVisibility(descVisibility);
      firstTag.setVisibility(firstVisibility);
    }
    // Reached on a selection change or on invalidateAll, independent of the product block above.
    if ((dirtyFlags & 6L) != 0) {
      ViewBindingAdapter.setBackground(goodsContainer, goodsBackground);
    }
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
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 4 falls in both masks, 5 and 6, so the next pass refreshes every bound view.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Routes the two known variable ids to their setters; any other id returns false.
      if (67 == variableId) {
        setProduct((ProductEntity) variable);
      } else
      if (84 == variableId) {
        setSelected((Boolean) variable);
      } else
      {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
