/*
 * Wraps a layout whose one referenced view is a PAGView, exposed as a final field, with no
 * bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import org.libpag.PAGView;

public abstract class PagViewBinding extends ViewDataBinding {
  @NonNull
  public final PAGView pagView;

  public PagViewBinding(Object _bindingComponent, View _root, PAGView pagView) {
    super(_bindingComponent, _root, 0);
    this.pagView = pagView;
  }
}
