package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.PurchaseSuccessDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.app.entity.UserInfo;

/**
 * Base binding of the purchase success dialog (layout dialog_purchase_success): the coin text, the
 * action button and the info text, bound to the coins, whether the balance shows and the dialog's
 * callback.
 */
public abstract class UserStatusBinding extends ViewDataBinding {
    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TextView infoText;

    @Bindable
    public int coins;

    @Bindable
    public boolean balanceVisible;

    @Bindable
    public PurchaseSuccessDialog.Callback listener;

    public UserStatusBinding(Object _bindingComponent, View _root, MaterialTextView nameText,
            MaterialButton actionButton, TextView infoText) {
        super(_bindingComponent, _root, 0);
        this.nameText = nameText;
        this.actionButton = actionButton;
        this.infoText = infoText;
    }

    public abstract void setStatusCode(int statusCode);

    public abstract void setVerified(boolean verified);

    public abstract void setListener(@Nullable PurchaseSuccessDialog.Callback listener);

    public abstract void setUserItem(@Nullable UserInfo userItem);
}
