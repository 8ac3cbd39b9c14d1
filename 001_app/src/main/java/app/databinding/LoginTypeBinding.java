/*
 * Holds the views of a login-type screen (a login button, a PAG animation view, top and bottom
 * spacers, a title and a subtitle) plus two bindable values, a click handler and a padding
 * presenter. A subclass stores them through setLoginType and setPresenter, while the constructor
 * only keeps the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.pelnoren.bkfire.club.app.ui.activity.LoginTypeActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

import app.padding.ContentPaddingObservable;

public abstract class LoginTypeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final PAGView animView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  /**
   * The handler field is named mLoginType and set through setLoginType, though its type is the
   * activity's click handler.
   */
  @Bindable
  public LoginTypeActivity.ClickHandler mLoginType;

  @Bindable
  public ContentPaddingObservable mPresenter;

  public LoginTypeBinding(Object _bindingComponent, View _root,
      MaterialButton loginButton, PAGView animView, Space spaceTop, Space spaceBottom,
      MaterialTextView titleText, MaterialTextView subtitleText) {
    // Registers one local observable field for change tracking.
    super(_bindingComponent, _root, 1);
    this.loginButton = loginButton;
    this.animView = animView;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setLoginType(
      @Nullable LoginTypeActivity.ClickHandler loginType);

  public abstract void setPresenter(@Nullable ContentPaddingObservable presenter);
}
