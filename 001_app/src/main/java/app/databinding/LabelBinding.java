/*
 * Abstract binding base for a single date-time text view, bound to a chat message model through
 * one bindable slot.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.model.ChatMessageModel;

public abstract class LabelBinding extends ViewDataBinding {

  @Bindable
  @Nullable public ChatMessageModel label;

  @NonNull
  public final MaterialTextView txtDateTime;

  public LabelBinding(
      Object bindingComponent,
      View root,
      MaterialTextView txtDateTime) {
    // Zero observable fields: a changed message only shows up after setLabel is called again.
    super(bindingComponent, root, 0);

    this.txtDateTime = txtDateTime;
  }

  public abstract void setLabel(@Nullable ChatMessageModel label);
}
