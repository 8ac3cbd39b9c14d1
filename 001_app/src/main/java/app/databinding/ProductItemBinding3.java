/*
 * Binds an activity product card from four variables. The product model sets bit 0x1, checked sets
 * 0x2, showPrice sets 0x4 and title sets 0x8; invalidateAll sets 0x10. executeBindings walks from
 * the model to the activity product, then the recommend product, then the product info, checking
 * for null at each step. From the info it derives texts and visibilities using the coin count, the
 * first flag, the coins list, the price and the description. It then updates each group of views
 * only when that group's bit or 0x10 is set. showPrice drives the three check views, the cover and
 * the tag colour; checked drives the name's visibility; title drives the name's text.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ActivityProduct;
import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.pelnoren.bkfire.club.app.entity.RecommendProduct;
import com.pelnoren.bkfire.club.app.model.ActivityProductModel;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.ui.TextBindingAdapters;

public final class ProductItemBinding3 extends ActivityProductBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The two ids that have no binding field: ll_coin_normal_number goes to slot 14 and
        // ll_pro_coins_number to slot 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_coin_normal_number, 14);
        sViewsWithIds.put(R.id.ll_pro_coins_number, 15);
    }

    /**
     * These three text views are fields of this class rather than the parent, filled from slots 4,
     * 6 and 7.
     */
    @NonNull
    public final MaterialTextView normalCoinsText;
    @NonNull
    public final MaterialTextView proCoinsText;
    @NonNull
    public final MaterialTextView addCoinsText;

    public ProductItemBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Sixteen slots, 0 through 15; slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ProductItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, not slot order: the check views come from
        // slots 3, 1 and 2, the cover from 11, the info container from 5, and the text views from
        // 12, 8, 9, 10 and 13.
        super(bindingComponent, root, (CheckableImageView) bindings[3], (CheckableImageView) bindings[1],
                (CheckableImageView) bindings[2], (ShapeableImageView) bindings[11], (LinearLayout) bindings[5],
                (MaterialTextView) bindings[12], (TextView) bindings[8], (TextView) bindings[9],
                (MaterialTextView) bindings[10], (MaterialTextView) bindings[13]);
        // checked casts of views that have ids but no binding fields
        LinearLayout llCoinNormalNumber = (LinearLayout) bindings[14];
        LinearLayout llProCoinsNumber = (LinearLayout) bindings[15];
        this.checkOne.setTag(null);
        this.checkThree.setTag(null);
        this.checkTwo.setTag(null);
        this.coverImage.setTag(null);
        this.infoContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.normalCoinsText = (MaterialTextView) bindings[4];
        this.normalCoinsText.setTag(null);
        this.proCoinsText = (MaterialTextView) bindings[6];
        this.proCoinsText.setTag(null);
        this.addCoinsText = (MaterialTextView) bindings[7];
        this.addCoinsText.setTag(null);
        this.nameView.setTag(null);
        this.priceView.setTag(null);
        this.oldPriceView.setTag(null);
        this.tagView.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x10 is part of every mask tested later (0x11, 0x12, 0x14, 0x18), so a full
            // invalidation runs every group.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids: 68 is the product, 28 checked, 84 showPrice and 27 the title. A null Boolean for 28
        // or 84 throws on unboxing.
        if (68 == variableId) {
            setProduct((ActivityProductModel) variable);
        } else if (28 == variableId) {
            setChecked((Boolean) variable);
        } else if (84 == variableId) {
            setShowPrice((Boolean) variable);
        } else if (27 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setProduct(@Nullable ActivityProductModel Product) {
        this.mProduct = Product;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void setShowPrice(boolean ShowPrice) {
        this.mShowPrice = ShowPrice;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public final void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityProductModel product = mProduct;
        boolean checked = mChecked;
        boolean showPrice = mShowPrice;
        String title = mTitle;
        String ProductCoinBalance = null;
        int proCoinsVisibility = 0;
        int descVisibility = 0;
        String oldPriceString = null;
        String addCoinsString = null;
        int coinTwoVisibility = 0;
        int coinOneVisibility = 0;
        String descView = null;
        String ProductproductInfoPrice = null;

        // Runs on a product change or a full invalidation. If any link in the chain is null, every
        // derived value keeps its default.
        if ((dirtyFlags & 0x11L) != 0) {
            ActivityProduct productActivityProduct = null;
            if (product != null) {
                // read Product.activityProduct
                productActivityProduct = product.getActivityProduct();
            }

            RecommendProduct recommendProduct = null;
            if (productActivityProduct != null) {
                recommendProduct = productActivityProduct.getRecommendProduct();
            }

            ProductEntity productInfo = null;
            if (recommendProduct != null) {
                productInfo = recommendProduct.getProductInfo();
            }

            // With no product info, coin 0 produces the text "0", the first flag false hides the
            // pro-coins view, and the coins list stays null.
            int coin = 0;
            boolean productInfoFirst = false;
            List<Integer> ProductproductInfoCoins = null;
            if (productInfo != null) {
                coin = productInfo.getCoin();
                productInfoFirst = productInfo.getFirst();
                ProductproductInfoCoins = productInfo.getCoins();
                ProductproductInfoPrice = productInfo.getPrice();
                descView = productInfo.getDesc();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (productInfoFirst) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }

            // For example, coin 120 becomes "120" in the normal coins text.
            ProductCoinBalance = String.valueOf(coin);
            proCoinsVisibility = productInfoFirst ? View.VISIBLE : View.GONE;

            // TextUtils.isEmpty treats both null and "" as empty, so a missing description hides
            // tvDesc.
            boolean descEmpty = TextUtils.isEmpty(descView);
            if ((dirtyFlags & 0x11L) != 0) {
                if (descEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }

            Integer Coins2 = null;
            Integer CoinsvalueOf0 = null;
            if (ProductproductInfoCoins != null) {
                // getFromList returns null for a null list or an index past the end. For coins
                // [10, 20], index 1 gives 20 and index 2 gives null. Index 0 is never read.
                Coins2 = ViewDataBinding.getFromList(ProductproductInfoCoins, 2);
                CoinsvalueOf0 = ViewDataBinding.getFromList(ProductproductInfoCoins, 1);
            }

            descVisibility = descEmpty ? View.GONE : View.VISIBLE;
            // safeUnbox turns null into 0, so a missing entry counts as zero coins and hides its
            // views.
            int coinTwo = ViewDataBinding.safeUnbox(Coins2);
            // Both strings use the add_coins format: the old price text with entry 2, the
            // add-coins text with entry 1.
            oldPriceString = this.oldPriceView.getResources().getString(R.string.add_coins, Coins2);
            addCoinsString = this.addCoinsText.getResources().getString(R.string.add_coins, CoinsvalueOf0);
            int coinOne = ViewDataBinding.safeUnbox(CoinsvalueOf0);
            // For coins [0, 50, 0], coinOne is 50 and coinTwo is 0. The info container and
            // add-coins text then show, while the price and old-price views are hidden.
            boolean hasCoinTwo = coinTwo != 0;
            boolean hasCoinOne = coinOne != 0;
            if ((dirtyFlags & 0x11L) != 0) {
                if (hasCoinTwo) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {
                if (hasCoinOne) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            coinTwoVisibility = hasCoinTwo ? View.VISIBLE : View.GONE;
            coinOneVisibility = hasCoinOne ? View.VISIBLE : View.GONE;
        }

        int nameVisibility = 0;
        if ((dirtyFlags & 0x12L) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                if (checked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // Checked shows the name view and unchecked removes it with GONE.
            nameVisibility = checked ? View.VISIBLE : View.GONE;
        }

        int coverVisibility = 0;
        int tagTextColor = 0;
        if ((dirtyFlags & 0x14L) != 0) {
            if ((dirtyFlags & 0x14L) != 0) {
                if (showPrice) {
                    dirtyFlags |= 0x40100L;
                } else {
                    dirtyFlags |= 0x20080L;
                }
            }
            // The tag colour is resolved against the tag view's resources: color_383845 when
            // prices show, color_ffe193 otherwise.
            if (showPrice) {
                tagTextColor = ViewDataBinding.getColorFromResource(this.tagView, R.color.color_383845);
            } else {
                tagTextColor = ViewDataBinding.getColorFromResource(this.tagView, R.color.color_ffe193);
            }
            coverVisibility = showPrice ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x14L) != 0) {
            // All three check views take the same showPrice value.
            this.checkOne.setChecked(showPrice);
            this.checkThree.setChecked(showPrice);
            this.checkTwo.setChecked(showPrice);
            this.coverImage.setVisibility(coverVisibility);
            this.tagView.setTextColor(tagTextColor);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The info container and add-coins text follow entry 1 of the coins list; the price
            // and old-price views follow entry 2. The tag view shows the price string.
            this.infoContainer.setVisibility(coinOneVisibility);
            TextViewBindingAdapter.setText(this.normalCoinsText, ProductCoinBalance);
            this.proCoinsText.setVisibility(proCoinsVisibility);
            TextViewBindingAdapter.setText(this.addCoinsText, addCoinsString);
            this.addCoinsText.setVisibility(coinOneVisibility);
            this.priceView.setVisibility(coinTwoVisibility);
            TextViewBindingAdapter.setText(this.oldPriceView, oldPriceString);
            this.oldPriceView.setVisibility(coinTwoVisibility);
            TextViewBindingAdapter.setText(this.tagView, ProductproductInfoPrice);
            TextBindingAdapters.setDescText(this.tvDesc, descView);
            this.tvDesc.setVisibility(descVisibility);
        }
        // The title's text updates on bit 0x8 or 0x10, but its visibility follows checked under
        // 0x12, so setting a title alone never changes whether the name shows.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, title);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.nameView.setVisibility(nameVisibility);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
