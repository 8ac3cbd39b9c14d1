/*
 * Abstract binding for a button layout with a MaterialButton, a shaped image and a PAG animation
 * view; it has no bindable variables, so callers drive the views directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import org.libpag.PAGImageView;

public abstract class PagImageButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final PAGImageView pagImage;

  public PagImageButtonBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, ShapeableImageView shapeImage, PAGImageView pagImage) {
    // The 0 means nothing is observed; the binding never rebinds on its own.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.shapeImage = shapeImage;
    this.pagImage = pagImage;
  }
}
