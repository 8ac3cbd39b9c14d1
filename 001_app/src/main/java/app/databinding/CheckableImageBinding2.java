/*
 * Abstract binding for a single CheckableImageView with a bindable checked flag. Subclasses supply
 * setChecked, while isChecked only returns the stored field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.xs93.checkableview.CheckableImageView;

public abstract class CheckableImageBinding2 extends ViewDataBinding {
  @NonNull
  public final CheckableImageView ivImg;

  @Bindable
  public boolean checked;

  public CheckableImageBinding2(Object _bindingComponent, View _root,
      CheckableImageView ivImg) {
    super(_bindingComponent, _root, 0);
    this.ivImg = ivImg;
  }

  public boolean isChecked() {
    return checked;
  }

  public abstract void setChecked(boolean checked);
}
