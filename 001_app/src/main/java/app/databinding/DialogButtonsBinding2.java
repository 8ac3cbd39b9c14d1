/*
 * Abstract binding for a two-button dialog row, holding left and right buttons and a bindable
 * DeleteAccountDialog.ConfirmListener. Subclasses implement setPresenter to store the listener and
 * wire it to the buttons.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.DeleteAccountDialog;
import com.google.android.material.button.MaterialButton;

public abstract class DialogButtonsBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton leftButton;

  @NonNull
  public final MaterialButton rightButton;

  @Bindable
  public DeleteAccountDialog.ConfirmListener presenter;

  public DialogButtonsBinding2(Object _bindingComponent, View _root,
      MaterialButton leftButton, MaterialButton rightButton) {
    // The 0 means the base tracks no observable fields for this layout.
    super(_bindingComponent, _root, 0);
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  public abstract void setPresenter(@Nullable DeleteAccountDialog.ConfirmListener presenter);
}
