/*
 * Declares the shape shared by product item bindings: six view fields fixed at construction, plus
 * the bindable product and selected fields that a concrete subclass fills through the two abstract
 * setters and applies to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProductItemBinding extends ViewDataBinding {
   @NonNull
   public final ShapeableImageView image;

   @NonNull
   public final MaterialTextView coinsText;

   @NonNull
   public final MaterialTextView priceText;

   @NonNull
   public final MaterialTextView vipFavourText;

   @NonNull
   public final MaterialTextView descText;

   @NonNull
   public final MaterialTextView firstTag;

   /**
    * Holds the current product for a subclass to read when it binds.
    */
   @Bindable
   public ProductEntity product;

   @Bindable
   public boolean selected;

   public ProductItemBinding(Object _bindingComponent, View _root, ShapeableImageView image,
       MaterialTextView coinsText, MaterialTextView priceText, MaterialTextView vipFavourText,
       MaterialTextView descText, MaterialTextView firstTag) {
      // Zero observable local fields, so no change listener is registered on any variable.
      super(_bindingComponent, _root, 0);
      this.image = image;
      this.coinsText = coinsText;
      this.priceText = priceText;
      this.vipFavourText = vipFavourText;
      this.descText = descText;
      this.firstTag = firstTag;
   }

   /**
    * Left to the concrete binding, which decides how the product reaches the views.
    */
   public abstract void setProduct(@Nullable ProductEntity product);

   public abstract void setSelected(boolean selected);
}
