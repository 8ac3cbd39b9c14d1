/*
 * Holds the views of a layout with a card, a text input, an avatar, a toolbar, a title, a hint and
 * a divider, plus five bindable variables. The constructor stores the views passed in, while a
 * concrete subclass finds them, implements the four setters and writes the variables.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchCreateImageActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MagicRetouchBindingBase extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View divider;

  @Bindable
  public UserInfo user;

  @Bindable
  public MagicRetouchCreateImageActivity.CreateImageCallback step;

  @Bindable
  public String prompt;

  @Bindable
  public int progress;

  @Bindable
  public String resultUrl;

  /**
   * Views are stored in the order of the parameters, and the superclass gets 0 as its count of
   * observed local fields.
   */
  public MagicRetouchBindingBase(Object _bindingComponent, View _root,
      CardView cardView, AppCompatEditText inputEditText, ShapeableImageView avatarImage,
      MaterialToolbar toolbar, MaterialTextView titleText, TextView hintText, View divider) {
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.inputEditText = inputEditText;
    this.avatarImage = avatarImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.hintText = hintText;
    this.divider = divider;
  }

  /**
   * A subclass must implement these setters; the public fields can also be read directly.
   */
  public abstract void setUser(@Nullable UserInfo user);

  public abstract void setStep(@Nullable MagicRetouchCreateImageActivity.CreateImageCallback step);

  public abstract void setPrompt(@Nullable String prompt);

  /**
   * progress is a primitive int, so it has no null state and starts at 0.
   */
  public abstract void setProgress(int progress);
}
