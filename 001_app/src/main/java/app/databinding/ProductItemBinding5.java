/*
 * Declares the views of one product card and its two bound variables, the product and the checked
 * flag, for a concrete binding to fill in and bind. The constructor keeps each view it is given in
 * a final field, in the order of its parameters. Callers must pass the views in that order:
 * because several parameters share the TextView type, a view passed in the wrong position still
 * compiles but points at the wrong text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.app.entity.ProductEntity;

/**
 * Base binding of one product card (layout item_product): image, info layout, check icon and the
 * price, coin and VIP texts, bound to the product and whether it is checked.
 */
public abstract class ProductItemBinding5 extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final CheckableImageView checkIcon;

    @NonNull
    public final TextView favourLabel;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final TextView firstBadge;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView vipTag;

    @NonNull
    public final TextView vipText;

    @NonNull
    public final MaterialTextView descText;

    @Bindable
    public ProductEntity product;

    /**
     * A primitive boolean, so it is false until setChecked runs and cannot be null.
     */
    @Bindable
    public boolean checked;

    public ProductItemBinding5(Object _bindingComponent, View _root, ShapeableImageView image,
            ConstraintLayout infoLayout, CheckableImageView checkIcon, TextView favourLabel,
            TextView coinText, TextView firstBadge, TextView priceText, TextView vipTag,
            TextView vipText, MaterialTextView descText) {
        // Zero observed field slots: neither the product nor the flag is registered for change
        // notifications by this base.
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.infoLayout = infoLayout;
        this.checkIcon = checkIcon;
        this.favourLabel = favourLabel;
        this.coinText = coinText;
        this.firstBadge = firstBadge;
        this.priceText = priceText;
        this.vipTag = vipTag;
        this.vipText = vipText;
        this.descText = descText;
    }

    /**
     * Null is accepted for the product.
     */
    public abstract void setProduct(@Nullable ProductEntity product);

    public abstract void setChecked(boolean checked);
}
