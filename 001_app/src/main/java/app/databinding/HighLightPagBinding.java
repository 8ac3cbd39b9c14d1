/*
 * Holds a highlight mask view and a PAG image view for a layout with no bindable variables.
 * Callers drive both views directly through the final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HighLightPagBinding extends ViewDataBinding {
  @NonNull
  public final com.pelnoren.bkfire.club.app.widget.HighLightMaskView maskView;
  @NonNull
  public final org.libpag.PAGImageView pagView;

  public static final int STATE_DEFAULT = 0;

  public HighLightPagBinding(Object _bindingComponent, View _root
    , com.pelnoren.bkfire.club.app.widget.HighLightMaskView maskView
    , org.libpag.PAGImageView pagView
  ) {
    // The 0 tells the base class that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.maskView = maskView;
    this.pagView = pagView;
  }

}
