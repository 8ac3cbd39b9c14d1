/*
 * Binds a four-button menu for a comment. The selected flag picks the fourth button's label, and
 * the MenuActionHandler supplies the dialog that the buttons close or call back into. setSelected
 * sets dirty bit 1, setChoiceItem bit 2 and invalidateAll bit 4. executeBindings relabels the
 * fourth button on bit 1 or 4 and attaches the four click listeners only on bit 4. Each click
 * reaches onClick with its listener's source id, and onClick reads the handler current at that
 * moment.
 */
package app.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.ClickListener;
import app.ui.dialog.WorkCommentMenuDialog;
import app.lifecycle2.ViewUtils;

public final class CommentMenuBindingImpl extends ChoiceButtonsBinding implements ClickListener.ClickHandler {
    @Nullable
    public final ClickListener clickListener1;
    @Nullable
    public final ClickListener clickListener2;
    @Nullable
    public final ClickListener clickListener3;
    @Nullable
    public final ClickListener clickListener4;
    public long dirtyFlags;

    public CommentMenuBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // No id map is passed, so all five slots come from binding tags: the root in slot 0 and
        // the buttons in slots 1 to 4.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5,
                null, null));
    }

    private CommentMenuBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order differs from field order: slot 2 becomes the fourth button, slot 3 the second
        // and slot 4 the third.
        super(dataBindingComponent, view, (MaterialButton) bindings[1], (MaterialButton) bindings[3],
                (MaterialButton) bindings[4], (MaterialButton) bindings[2]);
        dirtyFlags = -1L;
        firstButton.setTag(null);
        secondButton.setTag(null);
        thirdButton.setTag(null);
        fourthButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first bind can attach them.
        clickListener1 = new ClickListener(this, 1);
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 3);
        clickListener4 = new ClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i1) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object o) {
        boolean result = true;
        // The value for id 89 is unboxed into a primitive boolean, so it must be a non-null
        // Boolean; id 19 takes the handler.
        if (89 == i) {
            setSelected((Boolean) o);
        } else if (19 == i) {
            setChoiceItem((WorkCommentMenuDialog.MenuActionHandler) o);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    public final void setChoiceItem(@Nullable WorkCommentMenuDialog.MenuActionHandler menuActionHandler) {
        this.choiceItem = menuActionHandler;
        synchronized (this) {
            // Bit 2 falls outside both masks tested in executeBindings, so a handler change
            // updates no view.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String selected = null;
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock so that bits set by a concurrent setter are
        // kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean condition = this.selected;

        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (condition) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            Resources resources = this.fourthButton.getResources();
            int textRes;
            // Example: selected true labels the fourth button with work_comment_menu_delete and
            // false with work_comment_menu_report; the string is read through that button's own
            // resources.
            if (condition) {
                textRes = R.string.work_comment_menu_delete;
            } else {
                textRes = R.string.work_comment_menu_report;
            }
            selected = resources.getString(textRes);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Wiring does not follow field order: the first button gets source 1, the second 3,
            // the third 4 and the fourth 2, so the relabelled fourth button runs the edit
            // callback.
            ViewUtils.bindClick(this.firstButton, null, this.clickListener1);
            ViewUtils.bindClick(this.secondButton, null, this.clickListener3);
            ViewUtils.bindClick(this.thirdButton, null, this.clickListener4);
            ViewUtils.bindClick(this.fourthButton, null, this.clickListener2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.fourthButton, selected);
        }
    }

    // Source id 1 closes the dialog; ids 2 to 4 run the dialog's optional callbacks.
    @Override
    public final void onClick(int sourceId, View callbackArg0) {
        // Nothing happens when the handler is null, and when one dialog callback is null only that
        // button does nothing.
        WorkCommentMenuDialog.MenuActionHandler choiceItem = this.choiceItem;
        if (sourceId == 1) {
            if (choiceItem != null) {
                // dismissAllowingStateLoss closes the dialog even if its host has already saved
                // state.
                choiceItem.getDialog().dismissAllowingStateLoss();
            }
        } else if (sourceId == 2) {
            if (choiceItem != null) {
                Function0<Unit> callback = choiceItem.getDialog().getOnEditCallback();
                if (callback != null) {
                    callback.invoke();
                }
            }
        } else if (sourceId == 3) {
            if (choiceItem != null) {
                Function0<Unit> callback = choiceItem.getDialog().getOnReportCallback();
                if (callback != null) {
                    callback.invoke();
                }
            }
        } else if (sourceId == 4) {
            if (choiceItem != null) {
                Function0<Unit> callback = choiceItem.getDialog().getOnReplyCallback();
                if (callback != null) {
                    callback.invoke();
                }
            }
        }
    }
}
