/*
 * Base binding for one prompt tag item: a text label plus three variables, namely the classify
 * model, its position and whether it is selected.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel;
import com.google.android.material.textview.MaterialTextView;

public abstract class PromptTagBinding3 extends ViewDataBinding {
  @NonNull
  public final MaterialTextView label;

  @Bindable
  public PromptTagClassifyModel model;

  /**
   * position and selected are primitives, so they start as 0 and false until their setters run,
   * unlike model, which starts null.
   */
  @Bindable
  public int position;

  @Bindable
  public boolean selected;

  public PromptTagBinding3(Object _bindingComponent, View _root, MaterialTextView label) {
    super(_bindingComponent, _root, 0);
    this.label = label;
  }

  public abstract void setModel(@Nullable PromptTagClassifyModel model);

  public abstract void setPosition(int position);

  public abstract void setSelected(boolean selected);
}
