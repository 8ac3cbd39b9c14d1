/*
 * Abstract binding for an empty-state layout that holds a single ConstraintLayout, with a static
 * inflate helper that builds that layout through DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public abstract class RootLayoutBinding2 extends ViewDataBinding {
  public static final int defaultValue = 0;

  @NonNull
  public final ConstraintLayout rootEmpty;

  public RootLayoutBinding2(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootEmpty = rootLayout;
  }

  @NonNull
  public static RootLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The return type is inferred, so the layout's binding must be a RootLayoutBinding2 or the
    // call fails with a ClassCastException; root supplies layout params and receives the view only
    // when attachToRoot is true.
    return DataBindingUtil.inflate(inflater, R.layout.layout_art_history_empty, root, attachToRoot);
  }
}
