/*
 * Fills a product card from a ProductEntity and a selected flag. setProduct and setSelected store
 * their value, set a dirty bit (0x1 for product, 0x2 for selected) and request a rebind.
 * invalidateAll sets 0x4, which is part of both masks. executeBindings takes and clears the bits
 * under the lock. It then uses mask 0x5 to recompute the product-driven texts and visibilities,
 * and mask 0x6 to recompute the selection state, so changing one variable leaves the other group's
 * views alone.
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

import app.ui.TextBindingAdapters;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProductCoinBinding extends ProductItemBinding4  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only these two ids are listed. mapBindings fills the remaining slots up to 14 with the
        // views the layout binds, which is why 15 slots are requested.
        sViewsWithIds.put(R.id.ll_coin_normal_number, 13);
        sViewsWithIds.put(R.id.ll_pro_coins_number, 14);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll replaces this with 0x4, which
     * still satisfies both masks in executeBindings.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final MaterialTextView coinNormalText;
    @NonNull
    public final MaterialTextView favourText;
    @NonNull
    public final MaterialTextView proCoinsText;

    public ProductCoinBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ProductCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives views by slot: the three CheckableImageViews from slots 3, 1 and
        // 2, the product image from 11, the container from 5, and the text views from 8, 9, 10 and
        // 12.
        super(bindingComponent, root
            , (CheckableImageView) bindings[3]
            , (CheckableImageView) bindings[1]
            , (CheckableImageView) bindings[2]
            , (ShapeableImageView) bindings[11]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (MaterialTextView) bindings[10]
            , (MaterialTextView) bindings[12]
            );
        this.checkOne.setTag(null);
        this.checkTwo.setTag(null);
        this.checkThree.setTag(null);
        this.productImage.setTag(null);
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These three text views are declared in this class rather than the superclass, so they
        // are assigned here from slots 4, 6 and 7.
        this.coinNormalText = (MaterialTextView) bindings[4];
        this.coinNormalText.setTag(null);
        this.proCoinsText = (MaterialTextView) bindings[6];
        this.proCoinsText.setTag(null);
        this.favourText = (MaterialTextView) bindings[7];
        this.favourText.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        this.tagText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 67 routes to setProduct and id 84 to setSelected. Any other id returns false, so the
        // caller knows this binding does not own it.
        if (67 == variableId) {
            setProduct((ProductEntity) variable);
        }
        else if (84 == variableId) {
            // The Boolean is unboxed on its way into setSelected, so the value passed here must be
            // non-null.
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable ProductEntity Product) {
        this.product = Product;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so setting both product and selected
            // before one rebind refreshes both groups in a single pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductEntity product = this.product;
        boolean selected = this.selected;
        java.lang.Integer productVipFavour = null;
        int productCoin = 0;
        int tagTextViewColor = 0;
        java.lang.String productDesc = null;
        java.lang.String stringValueOfProductCoin = null;
        java.lang.String productPrice = null;
        boolean productIsFirstOne = false;
        int productFavour = 0;
        java.lang.String stringFormatProductVipFavour = null;
        int productVipFavourInt = 0;
        boolean productVipFavourInt0 = false;
        int productDescViewGONEViewVISIBLE = 0;
        java.lang.String stringFormatProductFavour = null;
        int productIsFirstOneViewVISIBLEViewGONE = 0;
        int selectedViewVISIBLEViewGONE = 0;
        int productFavourViewVISIBLEViewGONE = 0;
        int productVipFavourViewVISIBLEViewGONE = 0;
        boolean productDescEmpty = false;
        boolean productFavourInt0 = false;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null product every read is skipped and the defaults apply: the coin text
                // becomes "0", and the favour, vip, first-one and description views all end up
                // GONE.
                if (product != null) {
                    // read product.coin
                    productCoin = product.getCoin();
                    // read product.vipFavour
                    productVipFavour = product.getVipFavour();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.desc
                    productDesc = product.getDesc();
                    // read product.first
                    productIsFirstOne = product.getFirst();
                    // read product.favour
                    productFavour = product.getFavour();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(productIsFirstOne) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
            }

                // The coin is shown as plain digits; for example, 120 becomes "120".
                stringValueOfProductCoin = String.valueOf(productCoin);
                // safeUnbox turns a null Integer into 0, so a missing vip favour counts as zero
                // for visibility, while the raw Integer still goes into the format string.
                productVipFavourInt = ViewDataBinding.safeUnbox(productVipFavour);
                // Both favour strings use the add_coins resource with one argument. The vip text
                // is formatted with priceText's resources and the normal one with favourText's.
                stringFormatProductVipFavour = priceText.getResources().getString(R.string.add_coins, productVipFavour);
                productDescEmpty = TextUtils.isEmpty(productDesc);
                productIsFirstOneViewVISIBLEViewGONE = productIsFirstOne ? View.VISIBLE : View.GONE;
                // productFavourInt0 is true when favour is not zero. A favour of 50 shows the
                // container and favourText; a favour of 0 hides both.
                productFavourInt0 = (productFavour) != (0);
                stringFormatProductFavour = favourText.getResources().getString(R.string.add_coins, Integer.valueOf(productFavour));
            if((dirtyFlags & 0x5L) != 0) {
                if(productDescEmpty) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(productFavourInt0) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
            }
                // A vip favour of 30 makes this true and shows nameText and priceText. A null or 0
                // value hides both.
                productVipFavourInt0 = (productVipFavourInt) != (0);
                // the description is hidden when empty
                productDescViewGONEViewVISIBLE = productDescEmpty ? View.GONE : View.VISIBLE;
                productFavourViewVISIBLEViewGONE = productFavourInt0 ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0x5L) != 0) {
                if(productVipFavourInt0) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
            }
                productVipFavourViewVISIBLEViewGONE = productVipFavourInt0 ? View.VISIBLE : View.GONE;
        }
        // True after setSelected (0x2) or invalidateAll (0x4).
        if((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                if(selected) {
                        dirtyFlags |= 0x110L;
                    }
                    else {
                        dirtyFlags |= 0x88L;
                    }
            }

                // When selected, tagText gets color_383845 and productImage is shown. When not
                // selected, tagText gets color_ffe193 and productImage is hidden.
                tagTextViewColor = selected?ViewDataBinding.getColorFromResource(tagText, R.color.color_383845):ViewDataBinding.getColorFromResource(tagText, R.color.color_ffe193);
                selectedViewVISIBLEViewGONE = selected ? View.VISIBLE : View.GONE;
        }
        // The selection group and the product group write to different views, except tagText,
        // which takes its color here and its text below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.checkOne.setChecked(selected);
            this.checkTwo.setChecked(selected);
            this.checkThree.setChecked(selected);
            this.productImage.setVisibility(selectedViewVISIBLEViewGONE);
            this.tagText.setTextColor(tagTextViewColor);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setVisibility(productFavourViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.coinNormalText, stringValueOfProductCoin);
            this.proCoinsText.setVisibility(productIsFirstOneViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.favourText, stringFormatProductFavour);
            this.favourText.setVisibility(productFavourViewVISIBLEViewGONE);
            this.nameText.setVisibility(productVipFavourViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.priceText, stringFormatProductVipFavour);
            this.priceText.setVisibility(productVipFavourViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.tagText, productPrice);
            // The description goes through TextBindingAdapters.setDescText rather than the plain
            // text adapter. countText is hidden whenever that description is null or empty.
            TextBindingAdapters.setDescText(this.countText, productDesc);
            this.countText.setVisibility(productDescViewGONEViewVISIBLE);
        }
    }
}
