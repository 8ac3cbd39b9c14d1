/*
 * Base binding for a suggestion choice, holding one bindable SuggestionModel that subclasses set
 * through setChoice.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.SuggestionModel;

public abstract class ChoiceBinding extends ViewDataBinding {
  @Bindable
  public SuggestionModel choice;

  /**
   * Unlike its neighbours, this constructor lets the caller pick the local observable field count.
   */
  public ChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setChoice(@Nullable SuggestionModel choice);

}
