/*
 * Abstract binding base with a tip-dialog slot and two optional text slots, and no view fields of
 * its own.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.TipDialog;

public abstract class TextBinding extends ViewDataBinding {

  @Bindable
  @Nullable public TipDialog mDetail;

  @Bindable
  @Nullable public String mExtraText1;

  @Bindable
  @Nullable public String mExtraText2;

  /**
   * localFieldCount is forwarded as given, leaving the observable slot count to the subclass.
   */
  public TextBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
