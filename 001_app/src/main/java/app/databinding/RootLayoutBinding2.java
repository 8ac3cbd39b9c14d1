package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding2 extends ViewDataBinding {
  /**
   * A compile-time constant: callers inline 0, so changing it means recompiling them.
   */
  public static final int defaultValue = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  public RootLayoutBinding2(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
