/*
 * Abstract binding for one aspect-ratio choice: a checkable image and a label, bound to an
 * ImageRatio and a selected flag through the two setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ImageRatio;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageRatioBinding2 extends ViewDataBinding {
  @NonNull
  public final CheckableImageView checkImage;

  @NonNull
  public final MaterialTextView ratioText;

  @Bindable
  public ImageRatio ratio;

  /**
   * Boxed, so null is a third state beside true and false; code that reads it must handle null
   * before unboxing.
   */
  @Bindable
  public Boolean selected;

  public ImageRatioBinding2(Object _bindingComponent, View _root,
      CheckableImageView checkImage, MaterialTextView ratioText) {
    super(_bindingComponent, _root, 0);
    this.checkImage = checkImage;
    this.ratioText = ratioText;
  }

  public abstract void setRatio(@Nullable ImageRatio ratio);

  public abstract void setSelected(@Nullable Boolean selected);
}
