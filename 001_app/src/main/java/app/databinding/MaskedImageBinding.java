/*
 * Holds the views of a layout that places a HighLightMaskView with a shaped image and a Space. It
 * declares no bindable variables, so it gives typed access to those views and nothing more.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class MaskedImageBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final HighLightMaskView maskView;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final Space spacer;

  public MaskedImageBinding(Object _bindingComponent, View _root,
      HighLightMaskView maskView, ShapeableImageView image, Space spacer) {
    // Zero local fields, since there is nothing to observe.
    super(_bindingComponent, _root, 0);
    this.maskView = maskView;
    this.image = image;
    this.spacer = spacer;
  }
}
