/*
 * Binds a product card in a selectable list. Its checked-state styling covers the card colours,
 * stroke, price colour, check icon and image visibility. Its product content covers the coin
 * count, price, description, favour, VIP favour and first-purchase badge. setChecked sets dirty
 * bit 0x1, setProduct sets 0x2 and invalidateAll sets 0x4, and each then requests a rebind.
 * executeBindings takes and clears the flags, computes the checked values under mask 0x5 and the
 * product values under mask 0x6, then writes each group separately. Toggling selection therefore
 * never reformats the product text.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.TextBindingAdapters;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ProductEntity;

public final class ProductItemBinding6 extends ProductItemBinding5 {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These four ids go to slots 12 to 15 of the sixteen-slot array. Slots 1 to 11 are the
        // bound views cast in the constructor below, and slot 0 is the root.
        sViewsWithIds.put(R.id.cl_info, 12);
        sViewsWithIds.put(R.id.cl_coin_number, 13);
        sViewsWithIds.put(R.id.tv_coin_unit, 14);
        sViewsWithIds.put(R.id.cl_pro, 15);
    }
    @NonNull
    public final com.google.android.material.card.MaterialCardView cardView;

    public long dirtyFlags = -1;
    public ProductItemBinding6(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ProductItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.imageview.ShapeableImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.github.xs93.checkableview.CheckableImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[11]
        );
        this.image.setTag(null);
        this.infoLayout.setTag(null);
        this.checkIcon.setTag(null);
        this.favourLabel.setTag(null);
        this.coinText.setTag(null);
        this.firstBadge.setTag(null);
        this.priceText.setTag(null);
        this.vipTag.setTag(null);
        this.vipText.setTag(null);
        this.descText.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // The card is declared in this class rather than the base. Its tag is cleared like those
        // of the other bound views.
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x4L;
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
        if (84 == variableId) {
            // The cast unboxes the value, so a null for id 84 throws a NullPointerException.
            setChecked((boolean) variable);
        }
        else if (67 == variableId) {
            setProduct((com.pelnoren.bkfire.club.app.entity.ProductEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setProduct(@Nullable com.pelnoren.bkfire.club.app.entity.ProductEntity Product) {
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }
    @Override
    public final void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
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
        boolean Checked = this.checked;
        ProductEntity Product = this.product;
        int strokeColor = 0;
        int priceTextColor = 0;
        int cardBackgroundColor = 0;
        int checkedVisibility = 0;

        // Runs after setChecked or a full invalidate. Both colour choices swap with the state.
        // Checked gives a color_33ffe193 background, a color_ffe193 stroke and color_383845 price
        // text. Unchecked gives a color_383845 background, a transparent stroke and color_ffe193
        // price text. The 0x5410 and 0x2a08 bits only record the branch, and only in the local
        // copy.
        if ((dirtyFlags & 0x5L) != 0) {
                if(Checked) {
                        dirtyFlags |= 0x5410L;
                }
                else {
                        dirtyFlags |= 0x2a08L;
                }
            // read checked ? @color/color_ffe193 : @color/transparent
            strokeColor = Checked ? ViewDataBinding.getColorFromResource(cardView, R.color.color_ffe193) : ViewDataBinding.getColorFromResource(cardView, R.color.transparent);
            // read checked ? @color/color_383845 : @color/color_ffe193
            priceTextColor = Checked ? ViewDataBinding.getColorFromResource(priceText, R.color.color_383845) : ViewDataBinding.getColorFromResource(priceText, R.color.color_ffe193);
            // read checked ? @color/color_33ffe193 : @color/color_383845
            cardBackgroundColor = Checked ? ViewDataBinding.getColorFromResource(cardView, R.color.color_33ffe193) : ViewDataBinding.getColorFromResource(cardView, R.color.color_383845);
            // read checked ? View.VISIBLE : View.GONE
            checkedVisibility = Checked ? View.VISIBLE : View.GONE;
        }

        java.lang.Integer productVipFavour = null;
        java.lang.String favourText = null;
        java.lang.String coinCount = null;
        java.lang.String vipFavourText = null;
        java.lang.String productDesc = null;
        java.lang.String productPrice = null;
        int firstVisibility = 0;
        int descVisibility = 0;
        int vipVisibility = 0;
        int favourVisibility = 0;

        // Runs after setProduct or a full invalidate. With a null product every value keeps its
        // default, so the coin text is "0" and the first badge, favour views and VIP views are
        // GONE. The description is also hidden, because the empty check treats null as empty.
        if ((dirtyFlags & 0x6L) != 0) {
                int productFavour = 0;
                int productCoin = 0;
                boolean productFirst = false;

                if (Product != null) {
                    productVipFavour = Product.getVipFavour();
                    productDesc = Product.getDesc();
                    productFavour = Product.getFavour();
                    productCoin = Product.getCoin();
                    productPrice = Product.getPrice();
                    productFirst = Product.getFirst();
                }
                if(productFirst) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read safeUnbox(Product.vipFavour)
                int vipFavourValue = ViewDataBinding.safeUnbox(productVipFavour);
                // The text is formatted with the boxed vipFavour, while the visibility below uses
                // the unboxed value. safeUnbox turns a null into 0, which hides the VIP views.
                vipFavourText = vipText.getResources().getString(R.string.add_coins, productVipFavour);
                boolean descEmpty = TextUtils.isEmpty(productDesc);
                boolean hasFavour = productFavour != 0;
                // E.g. a favour of 100 makes hasFavour true, shows the favour views and formats
                // add_coins with 100. A favour of 0 still formats the text but hides the views.
                favourText = favourLabel.getResources().getString(R.string.add_coins, Integer.valueOf(productFavour));
                // A coin count of 250 becomes the text "250".
                coinCount = String.valueOf(productCoin);
                // read Product.first ? View.VISIBLE : View.GONE
                firstVisibility = productFirst ? View.VISIBLE : View.GONE;

                if(descEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                if(hasFavour) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                boolean hasVipFavour = vipFavourValue != 0;
                // read Product.desc.empty ? View.GONE : View.VISIBLE
                descVisibility = descEmpty ? View.GONE : View.VISIBLE;
                // read Product.favour != 0 ? View.VISIBLE : View.GONE
                favourVisibility = hasFavour ? View.VISIBLE : View.GONE;
                if(hasVipFavour) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read safeUnbox(Product.vipFavour) != 0 ? View.VISIBLE : View.GONE
                vipVisibility = hasVipFavour ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image follows the checked state, not the product: it shows only while the card
            // is checked.
            this.image.setVisibility(checkedVisibility);
            this.checkIcon.setChecked(Checked);
            this.cardView.setCardBackgroundColor(cardBackgroundColor);
            this.cardView.setStrokeColor(strokeColor);
            this.priceText.setTextColor(priceTextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The info layout shares the favour visibility, so it disappears together with the
            // favour label whenever favour is 0.
            this.infoLayout.setVisibility(favourVisibility);
            TextViewBindingAdapter.setText(this.favourLabel, favourText);
            this.favourLabel.setVisibility(favourVisibility);
            TextViewBindingAdapter.setText(this.coinText, coinCount);
            this.firstBadge.setVisibility(firstVisibility);
            TextViewBindingAdapter.setText(this.priceText, productPrice);
            this.vipTag.setVisibility(vipVisibility);
            TextViewBindingAdapter.setText(this.vipText, vipFavourText);
            this.vipText.setVisibility(vipVisibility);
            // The description is set through TextBindingAdapters.setDescText, not the plain text
            // adapter used for the other labels. Its visibility comes from the empty check above.
            TextBindingAdapters.setDescText(this.descText, productDesc);
            this.descText.setVisibility(descVisibility);
        }
    }
}
