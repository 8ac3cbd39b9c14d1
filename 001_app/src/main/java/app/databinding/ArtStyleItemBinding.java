/*
 * Holds the views of one art-style list item (a root layout, a pin-state image and a checkable
 * style image) plus two bindable values, the style model and a selection flag. A subclass supplies
 * the views through the constructor and implements the two setters that store the values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ArtStyleItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView ivPinState;

  @NonNull
  public final CheckableImageView ivStyleImg;

  @Bindable
  public ArtImageStyleModel artStyle;

  @Bindable
  public boolean selected;

  public ArtStyleItemBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, ShapeableImageView ivPinState, CheckableImageView ivStyleImg) {
    // Registers zero local observable fields, so no object held here is watched for its own
    // property changes.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.ivPinState = ivPinState;
    this.ivStyleImg = ivStyleImg;
  }

  public abstract void setArtStyle(@Nullable ArtImageStyleModel artStyle);

  public abstract void setSelected(boolean selected);
}
