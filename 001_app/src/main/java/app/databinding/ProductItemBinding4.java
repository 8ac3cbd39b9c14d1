/*
 * Abstract binding for one product row: three checkable images, a product image, name, price, tag
 * and count texts, driven by a ProductEntity and a selected flag. A subclass decides how both
 * values map onto the views whenever setProduct or setSelected is called.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ProductEntity;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ProductItemBinding4 extends ViewDataBinding {
  @NonNull
  public final CheckableImageView checkOne;

  @NonNull
  public final CheckableImageView checkTwo;

  @NonNull
  public final CheckableImageView checkThree;

  @NonNull
  public final ShapeableImageView productImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final MaterialTextView tagText;

  @NonNull
  public final MaterialTextView countText;

  /**
   * A primitive boolean, so it reads false until setSelected is called.
   */
  @Bindable
  public boolean selected;

  @Bindable
  public ProductEntity product;

  public ProductItemBinding4(Object _bindingComponent, View _root,
      CheckableImageView checkOne, CheckableImageView checkTwo, CheckableImageView checkThree,
      ShapeableImageView productImage, LinearLayout container, TextView nameText,
      TextView priceText, MaterialTextView tagText, MaterialTextView countText) {
    // No observable fields, so product changes show only after setProduct runs again.
    super(_bindingComponent, _root, 0);
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.checkThree = checkThree;
    this.productImage = productImage;
    this.container = container;
    this.nameText = nameText;
    this.priceText = priceText;
    this.tagText = tagText;
    this.countText = countText;
  }

  /**
   * Selection is passed separately from the product, so the same ProductEntity can be shown
   * selected in one row and not in another.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setProduct(@Nullable ProductEntity product);
}
