/*
 * Abstract data binding for an agreement layout that exposes its action button and opt-in check
 * box, plus bindable fields for the checked state and an ArtRoomFragment.AgreementPresenter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.fragment.ArtRoomFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class AgreementBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialCheckBox optInCheckBox;

  @Bindable
  public boolean checkedState;

  @Bindable
  public ArtRoomFragment.AgreementPresenter presenter;

  public AgreementBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, MaterialCheckBox optInCheckBox) {
    // The 0 is the count of observable fields the base watches, so view updates come only through
    // the bindable fields and their setters.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.optInCheckBox = optInCheckBox;
  }
}
