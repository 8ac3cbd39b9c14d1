/*
 * Abstract binding base for a layout holding a highlight mask view and a spacer. With no bindable
 * variables, all it provides is the two view references.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;

public abstract class HighlightBinding extends ViewDataBinding {

  public static final int DEFAULT_FLAG = 0;

  @NonNull public final HighLightMaskView maskView;

  @NonNull public final Space spacer;

  public HighlightBinding(Object bindingComponent, View root,
      HighLightMaskView maskView, Space spacer) {
    // Zero observable fields: no data change in this layout can trigger a rebind.
    super(bindingComponent, root, 0);

    this.maskView = maskView;
    this.spacer = spacer;
  }
}
