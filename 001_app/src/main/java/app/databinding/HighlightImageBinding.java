/*
 * Abstract binding base for a layout that pairs a highlight mask with a PAG image view. It has no
 * bindable variables and only exposes the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;

import org.libpag.PAGImageView;

public abstract class HighlightImageBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAG = 0;

  @NonNull public final HighLightMaskView maskView;
  @NonNull public final PAGImageView imageView;

  public HighlightImageBinding(Object bindingComponent, View root,
      HighLightMaskView maskView, PAGImageView imageView) {
    // Zero observable fields, so nothing is registered for change tracking.
    super(bindingComponent, root, 0);
    this.maskView = maskView;
    this.imageView = imageView;
  }
}
