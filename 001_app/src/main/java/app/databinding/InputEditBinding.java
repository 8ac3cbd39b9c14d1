/*
 * Holds the single edit text of a nickname input layout. It declares a bindable keyword string and
 * a callback, both set through abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.EditNicknameDialog;

public abstract class InputEditBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText inputView;

  /**
   * These two fields have no m prefix, so subclass code must use keyword and callback by exactly
   * these names.
   */
  @Bindable
  public String keyword;

  @Bindable
  public EditNicknameDialog.Placeholder callback;

  public abstract void setCallback(@Nullable EditNicknameDialog.Placeholder Callback);
  public abstract void setKeyword(@Nullable String Keyword);

  public InputEditBinding(Object _bindingComponent, View _root
    , androidx.appcompat.widget.AppCompatEditText inputView
  ) {
    // The 0 tells the base class that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.inputView = inputView;
  }

}
