/*
 * Holds a title and an image view for a recommended product entry, together with the
 * RecommendProduct shown and a PurchasedWelcomeDialog callback. The constructor stores the two
 * views and registers no observed fields. Product and handler start null and are assigned through
 * abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.PurchasedWelcomeDialog;

import com.pelnoren.bkfire.club.app.entity.RecommendProduct;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class RecommendItemBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ShapeableImageView imageView;

    @Bindable
    public RecommendProduct product;

    @Bindable
    public PurchasedWelcomeDialog.PurchasedWelcomeCallback handler;

    public RecommendItemBinding(Object bindingComponent, View root, MaterialTextView titleText,
                                   ShapeableImageView imageView) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.imageView = imageView;
    }

    public abstract void setProduct(@Nullable RecommendProduct product);

    public abstract void setHandler(@Nullable PurchasedWelcomeDialog.PurchasedWelcomeCallback handler);
}
