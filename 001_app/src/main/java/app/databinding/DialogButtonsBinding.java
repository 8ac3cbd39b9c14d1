/*
 * Holds the three buttons of a chat more-menu dialog and a bindable selected action that a
 * subclass stores through setSelectedItem; null is accepted there.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.ui.dialog.ChatMoreMenuDialog;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @Bindable
  public ChatMoreMenuDialog.Action mSelectedItem;

  public DialogButtonsBinding(Object _bindingComponent, View _root,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton) {
    // The buttons arrive in fixed first, second, third order and stay as final references for the
    // life of the binding.
    super(_bindingComponent, _root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  public abstract void setSelectedItem(@Nullable ChatMoreMenuDialog.Action selectedItem);
}
