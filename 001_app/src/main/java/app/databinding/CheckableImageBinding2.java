package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.xs93.checkableview.CheckableImageView;

/**
 * Base binding for one checkable image. The checked flag is its only variable and is set through
 * setChecked.
 */
public abstract class CheckableImageBinding2 extends ViewDataBinding {
  @NonNull
  public final CheckableImageView imageView;

  @Bindable
  public boolean checked;

  public CheckableImageBinding2(Object _bindingComponent, View _root,
      CheckableImageView imageView) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
  }

  public abstract void setChecked(boolean checked);
}
