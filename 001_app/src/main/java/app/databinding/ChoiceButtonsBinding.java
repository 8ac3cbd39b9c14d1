/*
 * Declares the comment menu dialog's four buttons together with the bound handler and selection
 * flag, for a concrete binding to implement. The constructor only stores the views it is given, in
 * order from first to fourth.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.WorkCommentMenuDialog;
import com.google.android.material.button.MaterialButton;

/**
 * Base binding of the comment menu dialog (layout dialog_work_comment_menu): four buttons, the
 * menu's action handler and whether the comment is selected.
 */
public abstract class ChoiceButtonsBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialButton thirdButton;

    @NonNull
    public final MaterialButton fourthButton;

    @Bindable
    public WorkCommentMenuDialog.MenuActionHandler choiceItem;

    /**
     * A primitive boolean, so it starts false and cannot be null, unlike choiceItem.
     */
    @Bindable
    public boolean selected;

    public ChoiceButtonsBinding(Object _bindingComponent, View _root, MaterialButton firstButton,
            MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton) {
        // Zero observed field slots: neither variable is registered for change notifications by
        // this base.
        super(_bindingComponent, _root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    public abstract void setSelected(boolean selected);

    /**
     * Null is accepted for the handler.
     */
    public abstract void setChoiceItem(@Nullable WorkCommentMenuDialog.MenuActionHandler choiceItem);
}
