/*
 * Abstract binding that exposes the single RecyclerView of a style list layout and has no bindable
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StyleListBinding2 extends ViewDataBinding {
  @NonNull
  public final RecyclerView styleList;

  public StyleListBinding2(Object _bindingComponent, View _root,
      RecyclerView styleList) {
    super(_bindingComponent, _root, 0);
    this.styleList = styleList;
  }
}
