/*
 * Base binding for a publish settings form: a save button, two constraint sections, a name input,
 * three avatar images, a switch, tabs and a title. Its two bindable inputs are the publish UI
 * state and a click proxy from the publish dialog. The views are fixed at construction, and the
 * inputs change only through the abstract setters a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.MagicWorkPublishDialog;
import app.ui.model.MagicWorkPublishUiState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsFormBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ConstraintLayout clPublish;

  @NonNull
  public final ConstraintLayout clPublishMode;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final ShapeableImageView firstAvatar;

  @NonNull
  public final ShapeableImageView secondAvatar;

  @NonNull
  public final ShapeableImageView thirdAvatar;

  @NonNull
  public final MaterialSwitch enabledSwitch;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final MaterialTextView titleText;

  /**
   * Starts null, so expressions reading settingsItem see null until setSettingsItem runs.
   */
  @Bindable
  public MagicWorkPublishUiState settingsItem;

  /**
   * Set through setClickHandler; the setter accepts null.
   */
  @Bindable
  public MagicWorkPublishDialog.ClickProxy clickHandler;

  /**
   * Stores the ten views in argument order; swapping two views of the same type, such as the
   * avatar images, would compile but bind the wrong views.
   */
  public SettingsFormBinding(Object _bindingComponent, View _root,
      MaterialButton saveButton, ConstraintLayout clPublish, ConstraintLayout clPublishMode,
      AppCompatEditText nameInput, ShapeableImageView firstAvatar, ShapeableImageView secondAvatar,
      ShapeableImageView thirdAvatar, MaterialSwitch enabledSwitch, TabLayout tabs,
      MaterialTextView titleText) {
    // Zero local fields, so only the two variables cause rebinding.
    super(_bindingComponent, _root, 0);
    this.saveButton = saveButton;
    this.clPublish = clPublish;
    this.clPublishMode = clPublishMode;
    this.nameInput = nameInput;
    this.firstAvatar = firstAvatar;
    this.secondAvatar = secondAvatar;
    this.thirdAvatar = thirdAvatar;
    this.enabledSwitch = enabledSwitch;
    this.tabs = tabs;
    this.titleText = titleText;
  }

  public abstract void setSettingsItem(@Nullable MagicWorkPublishUiState settingsItem);

  public abstract void setClickHandler(
      @Nullable MagicWorkPublishDialog.ClickProxy clickHandler);
}
