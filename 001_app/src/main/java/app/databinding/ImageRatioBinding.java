/*
 * Binding for one selectable aspect-ratio item: a root layout, a preview image, a checkable image,
 * a spacer and a label. It has two bindable inputs, the ImageRatio itself and a checked flag.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ImageRatio;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageRatioBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final CheckableImageView checkableImage;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MaterialTextView label;

  @Bindable
  public ImageRatio ratio;

  /**
   * A boxed Boolean, so the flag can be null as well as true or false, and an expression reading
   * it has to handle all three.
   */
  @Bindable
  public Boolean checked;

  /**
   * Stores the five views in argument order; zero local fields are passed, so only the two
   * variables drive rebinding.
   */
  public ImageRatioBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, ShapeableImageView image, CheckableImageView checkableImage,
      Space spacer, MaterialTextView label) {
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.image = image;
    this.checkableImage = checkableImage;
    this.spacer = spacer;
    this.label = label;
  }

  public abstract void setRatio(@Nullable ImageRatio ratio);

  public abstract void setChecked(@Nullable Boolean checked);
}
