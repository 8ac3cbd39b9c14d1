/*
 * Abstract binding for the invite-friends top layout. It holds the submit button, the input field
 * and four bindable values (hint, inviteLink, enabled, presenter), which a concrete subclass sets
 * through the abstract setters. inflate builds that subclass from the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.ui.activity.InviteFriendsActivity;
import com.google.android.material.button.MaterialButton;
import com.pelnoren.bkfire.club.R;

public abstract class InviteFriendsBinding3 extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final AppCompatEditText inputField;
    @Bindable
    public String hint;
    @Bindable
    public String inviteLink;
    @Bindable
    public boolean enabled;
    @Bindable
    public InviteFriendsActivity.InviteFriendsPresenter presenter;

    static {
        NONE = 0;
    }

    public InviteFriendsBinding3(Object _bindingComponent, View _root,
                                 MaterialButton submitButton, AppCompatEditText inputField) {
        // Zero local fields, so none of the bindable values is watched for field changes; updates
        // reach the binding only through the setters.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.inputField = inputField;
    }

    public abstract void setHint(@Nullable String hint);

    public abstract void setInviteLink(@Nullable String inviteLink);

    public abstract void setEnabled(boolean enabled);

    public abstract void setPresenter(@Nullable InviteFriendsActivity.InviteFriendsPresenter presenter);

    @NonNull
    public static InviteFriendsBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding class for layout_invite_friends_top, and the generic
        // result is cast to this type. That layout must therefore map to a subclass of
        // InviteFriendsBinding3, or the call fails with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.layout_invite_friends_top, root, attachToRoot);
    }
}
