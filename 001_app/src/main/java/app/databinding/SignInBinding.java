/*
 * Abstract binding for a sign-in screen with account and password inputs in their own layouts, a
 * toolbar and a submit label. It carries the account, password, loading flag and a click handler
 * from SignInActivity, and a subclass applies loading and the handler through the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.ui.activity.SignInActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class SignInBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText accountInput;

  @NonNull
  public final AppCompatEditText passwordInput;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView submitText;

  @Bindable
  public String account;

  @Bindable
  public String password;

  /**
   * A primitive boolean, so it reads false until setLoading is called.
   */
  @Bindable
  public boolean loading;

  /**
   * Starts null until setPresenter runs, so clicks bound to it have no handler before then.
   */
  @Bindable
  public SignInActivity.SignInClickHandler presenter;

  public SignInBinding(Object _bindingComponent, View _root,
      AppCompatEditText accountInput, AppCompatEditText passwordInput,
      LinearLayout accountLayout, LinearLayout passwordLayout, MaterialToolbar toolbar,
      MaterialTextView submitText) {
    // No observable fields, so input text does not flow back into account or password through this
    // binding.
    super(_bindingComponent, _root, 0);
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.accountLayout = accountLayout;
    this.passwordLayout = passwordLayout;
    this.toolbar = toolbar;
    this.submitText = submitText;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setPresenter(@Nullable SignInActivity.SignInClickHandler presenter);
}
