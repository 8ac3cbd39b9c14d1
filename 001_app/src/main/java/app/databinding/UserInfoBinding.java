/*
 * Abstract binding for a user summary block: name, level, status and value texts, driven by a
 * UserInfo, an int count and a dismiss listener from SubscribeSuccessDialog that a subclass
 * applies through the three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.google.android.material.textview.MaterialTextView;

import app.ui.dialog.SubscribeSuccessDialog;

public abstract class UserInfoBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView levelText;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final TextView valueText;

  @Bindable
  public UserInfo userInfo;

  /**
   * A primitive int, so it reads 0 until setCount is called.
   */
  @Bindable
  public int count;

  /**
   * Starts null until setPageState runs, so bound handlers have no listener before that.
   */
  @Bindable
  public SubscribeSuccessDialog.DismissListener pageState;

  public UserInfoBinding(Object _bindingComponent, View _root,
      MaterialTextView nameText, MaterialTextView levelText, MaterialTextView statusText,
      TextView valueText) {
    // No observable fields, so edits inside a UserInfo show only after setUserInfo is called
    // again.
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.levelText = levelText;
    this.statusText = statusText;
    this.valueText = valueText;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setCount(int count);

  public abstract void setPageState(@Nullable SubscribeSuccessDialog.DismissListener pageState);
}
