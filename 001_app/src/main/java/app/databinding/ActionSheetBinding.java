/*
 * Holds typed references to the views of an action-sheet layout plus a bindable click presenter,
 * leaving setPresenter to a subclass that writes the field and rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.dialog.AlertDialog;

public abstract class ActionSheetBinding extends ViewDataBinding {

    @Bindable
    public AlertDialog.ButtonClickHandler presenter;
    @NonNull
    public final MaterialButton btnPositive;
    @NonNull
    public final MaterialButton btnNegative;
    @NonNull
    public final FrameLayout flContent;

    /**
     * Arguments are assigned by position, not by name: confirmButton becomes btnPositive,
     * cancelButton btnNegative, firstFrame flContent, secondFrame flCustomContent, avatar ivLogo
     * and avatarBadge ivNeutral. Each pair shares a type, so a swapped argument still compiles but
     * wires the wrong view.
     */
    public ActionSheetBinding(Object _bindingComponent, View _root, MaterialButton confirmButton, MaterialButton cancelButton, FrameLayout firstFrame, FrameLayout secondFrame, ShapeableImageView avatar, ShapeableImageView avatarBadge, TextView messageText) {
        // The 0 tells ViewDataBinding that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.btnPositive = confirmButton;
        this.btnNegative = cancelButton;
        this.flContent = firstFrame;
        this.flCustomContent = secondFrame;
        this.ivLogo = avatar;
        this.ivNeutral = avatarBadge;
        this.messageText = messageText;
    }

    public abstract void setPresenter(@Nullable AlertDialog.ButtonClickHandler presenter);
    @NonNull
    public final FrameLayout flCustomContent;
    @NonNull
    public final ShapeableImageView ivLogo;
    @NonNull
    public final ShapeableImageView ivNeutral;
    @NonNull
    public final TextView messageText;

}
