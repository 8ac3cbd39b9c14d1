/*
 * Holds the views of a profile settings section: an avatar and six text rows. It declares two
 * inputs, a click handler kept in the public settings field and user info that passes only through
 * setUserInfo. A subclass implements both setters and decides which views they update.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.SettingsActivity;

public abstract class SettingsProfileBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView avatarView;
  @NonNull
  public final android.widget.TextView nameView;
  @NonNull
  public final android.widget.TextView phoneView;
  @NonNull
  public final android.widget.TextView emailView;
  @NonNull
  public final android.widget.TextView addressView;
  @NonNull
  public final android.widget.TextView signView;
  @NonNull
  public final android.widget.TextView logoutView;

  /**
   * The field has no m prefix, so subclass and caller code must use it as settings. It stays null
   * until setSettings runs.
   */
  @Bindable
  public SettingsActivity.SettingsClickHandler settings;

  public abstract void setSettings(@Nullable SettingsActivity.SettingsClickHandler Settings);
  /**
   * Unlike settings, the user info has no field in this class.
   */
  public abstract void setUserInfo(@Nullable UserInfo UserInfo);

  public SettingsProfileBinding(Object _bindingComponent, View _root
    , com.google.android.material.imageview.ShapeableImageView avatarView
    , android.widget.TextView nameView
    , android.widget.TextView phoneView
    , android.widget.TextView emailView
    , android.widget.TextView addressView
    , android.widget.TextView signView
    , android.widget.TextView logoutView
  ) {
    // The 0 tells the base class that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.phoneView = phoneView;
    this.emailView = emailView;
    this.addressView = addressView;
    this.signView = signView;
    this.logoutView = logoutView;
  }

}
