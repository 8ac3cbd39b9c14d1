/*
 * Abstract binding for a small edit layout with a name input, an avatar image and two labels,
 * bound to a title string and an EditPromptDialog reference that a subclass applies through the
 * two setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.dialog.EditPromptDialog;

public abstract class AvatarEditBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final MaterialTextView labelOne;

  @NonNull
  public final MaterialTextView labelTwo;

  @Bindable
  public String title;

  @Bindable
  public EditPromptDialog ratio;

  public AvatarEditBinding(Object _bindingComponent, View _root,
      AppCompatEditText nameInput, ShapeableImageView avatar, MaterialTextView labelOne,
      MaterialTextView labelTwo) {
    // The 0 tells ViewDataBinding there are no observable fields to watch, so the views change
    // only after setTitle or setRatio is called.
    super(_bindingComponent, _root, 0);
    this.nameInput = nameInput;
    this.avatar = avatar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setRatio(@Nullable EditPromptDialog ratio);
}
