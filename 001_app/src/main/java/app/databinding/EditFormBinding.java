/*
 * Binds a form of four input rows (name, phone, code and password, each in its own LinearLayout)
 * together with a hint and an error TextView. Eight bindable variables hang off it: a
 * ForgetPasswordUiState, a ChatFragment.ForgetPwdDialogTag handler, two visibility booleans and
 * four strings. Only four of them have abstract setters here. The phone, code, name and email
 * strings are changed by assigning the public fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.ChatFragment;
import app.ui.model.ForgetPasswordUiState;

public abstract class EditFormBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppCompatEditText nameInput;
    @NonNull
    public final AppCompatEditText phoneInput;
    @NonNull
    public final AppCompatEditText codeInput;
    @NonNull
    public final AppCompatEditText passwordInput;
    @NonNull
    public final LinearLayout nameRow;
    @NonNull
    public final LinearLayout phoneRow;
    @NonNull
    public final LinearLayout codeRow;
    @NonNull
    public final LinearLayout passwordRow;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView errorText;
    // variables
    @Bindable
    public ForgetPasswordUiState viewModel;
    @Bindable
    public ChatFragment.ForgetPwdDialogTag editHandler;
    /**
     * Primitive booleans read false until setCodeVisible or setPasswordVisible is called.
     */
    @Bindable
    public boolean codeVisible;
    /**
     * The four string variables start null and have no setter in this class.
     */
    @Bindable
    public String phoneText;
    @Bindable
    public String codeText;
    @Bindable
    public boolean passwordVisible;
    @Bindable
    public String nameText;
    @Bindable
    public String emailText;

    public EditFormBinding(Object _bindingComponent, View _root, AppCompatEditText nameInput
        , AppCompatEditText phoneInput, AppCompatEditText codeInput, AppCompatEditText passwordInput
        , LinearLayout nameRow, LinearLayout phoneRow, LinearLayout codeRow
        , LinearLayout passwordRow, TextView hintText, TextView errorText) {
        // 0 local fields, so this base observes nothing by itself.
        super(_bindingComponent, _root, 0);
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.nameRow = nameRow;
        this.phoneRow = phoneRow;
        this.codeRow = codeRow;
        this.passwordRow = passwordRow;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    /**
     * A null model is allowed, so the form must cope with having no ForgetPasswordUiState.
     */
    public abstract void setViewModel(@Nullable ForgetPasswordUiState viewModel);

    public abstract void setEditHandler(@Nullable ChatFragment.ForgetPwdDialogTag editHandler);

    public abstract void setCodeVisible(boolean codeVisible);

    public abstract void setPasswordVisible(boolean passwordVisible);
}
