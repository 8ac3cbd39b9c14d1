/*
 * Binds an email form with email, code and password edits in three rows, a submit button, a
 * toolbar and a status text. The strings, the handler and the sending and active flags are all
 * bindable. Only the handler and the two flags have setters here, and those setters drop the m
 * prefix of their fields. The constructor just stores the nine views and registers no observed
 * fields.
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

import com.pelnoren.bkfire.club.app.ui.activity.BindEmailActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

public abstract class BindEmailBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final AppCompatEditText emailEdit;

    @NonNull
    public final AppCompatEditText codeEdit;

    @NonNull
    public final AppCompatEditText passwordEdit;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView statusText;

    /**
     * mEmailText, mCodeText and hintText start null and have no setter in this class. Assigning
     * them directly runs no notification or rebind code.
     */
    @Bindable
    public String mEmailText;

    @Bindable
    public String mCodeText;

    @Bindable
    public String hintText;

    @Bindable
    public BindEmailActivity.ClickHandler mHandler;

    /**
     * mSending and mActive start false. They are changed through setSending and setActive.
     */
    @Bindable
    public boolean mSending;

    @Bindable
    public boolean mActive;

    public BindEmailBinding(Object bindingComponent, View root, MaterialButton submitButton,
                               AppCompatEditText emailEdit, AppCompatEditText codeEdit,
                               AppCompatEditText passwordEdit, LinearLayout firstRow,
                               LinearLayout secondRow, LinearLayout thirdRow, MaterialToolbar toolbar,
                               TextView statusText) {
        super(bindingComponent, root, 0);
        this.submitButton = submitButton;
        this.emailEdit = emailEdit;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    public abstract void setHandler(@Nullable BindEmailActivity.ClickHandler handler);

    public abstract void setSending(boolean sending);

    public abstract void setActive(boolean active);
}
