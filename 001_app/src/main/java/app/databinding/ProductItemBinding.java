package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract holder for a product row's views. Subclasses supply setProduct, which accepts a null
 * product, and setSelected.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
   @NonNull
   public final ShapeableImageView image;

   @NonNull
   public final MaterialTextView titleText;

   @NonNull
   public final MaterialTextView subtitleText;

   @NonNull
   public final MaterialTextView priceText;

   @NonNull
   public final MaterialTextView countText;

   @NonNull
   public final MaterialTextView badgeText;

   @Bindable
   public ProductEntity product;

   @Bindable
   public boolean selected;

   public ProductItemBinding(Object _bindingComponent, View _root, ShapeableImageView image,
       MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView priceText,
       MaterialTextView countText, MaterialTextView badgeText) {
      // The trailing 0 is the count of observable local fields, so this binding tracks no
      // observable fields.
      super(_bindingComponent, _root, 0);
      this.image = image;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.countText = countText;
      this.badgeText = badgeText;
   }

   public abstract void setProduct(@Nullable ProductEntity product);

   public abstract void setSelected(boolean selected);
}
