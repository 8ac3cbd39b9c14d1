/*
 * Wires the two buttons of a delete-account dialog to a DeleteAccountDialog.ConfirmListener
 * presenter. Two ClickListener instances, with ids 1 and 2, route clicks back into onClick.
 * onClick looks up the presenter at click time and then either dismisses the dialog or sends a
 * refresh action to its view model. The listeners are attached only in the full pass that
 * invalidateAll asks for. setPresenter just stores the presenter and sets bit 0x1, which
 * executeBindings ignores because the presenter is read on each click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.DeleteAccountDialog;
import app.ui.model.PageAction;
import app.viewmodel.DeleteAccountViewModel;
import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;

public final class ErrorDialogBindingImpl extends DialogButtonsBinding2 implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These four views have no bindings and are found by id into slots 3 to 6. Slots 0 to 2
        // are the root layout and the two buttons, found by tag.
        VIEW_IDS.put(R.id.fl_content, 3);
        VIEW_IDS.put(R.id.tv_alert_tips, 4);
        VIEW_IDS.put(R.id.content_bottom, 5);
        VIEW_IDS.put(R.id.iv_logo, 6);
    }

    @Nullable
    public final ClickListener closeCallback;
    public long dirtyFlags;
    @Nullable
    public final ClickListener confirmCallback;

    public ErrorDialogBindingImpl(@NonNull View root, @Nullable DataBindingComponent _bindingComponent) {
        this(root, _bindingComponent, ViewDataBinding.mapBindings(_bindingComponent, root, 7, null, VIEW_IDS));
    }

    private ErrorDialogBindingImpl(View root, DataBindingComponent _bindingComponent, Object[] bindings) {
        super(_bindingComponent, root, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        // Replaced by 0x2 when invalidateAll runs at the end of the constructor.
        this.dirtyFlags = -1L;
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Both callbacks are created before invalidateAll, so they exist by the time
        // executeBindings attaches them to the buttons.
        this.closeCallback = new ClickListener(this, 2);
        // onClick treats id 1 as the dismiss case and id 2 as the refresh case.
        this.confirmCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The presenter is read when the click happens, so one set after the listeners
                // were attached still takes effect. With no presenter, the click does nothing.
                final DeleteAccountDialog.ConfirmListener that = this.presenter;
                if (that != null) {
                    // dismissAllowingStateLoss avoids the IllegalStateException that a plain
                    // dismiss can throw after the host's state has been saved.
                    that.dialog.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {
                final DeleteAccountDialog.ConfirmListener that = this.presenter;
                if (that != null) {
                    int i = DeleteAccountDialog.flags;
                    // Ask the dialog's view model to refresh the page
                    DeleteAccountViewModel viewModelLazy = that.dialog.getViewModelLazy();
                    viewModelLazy.getEventHandler().handle(PageAction.Refresh.INSTANCE);
                }
                break;
            }
        }
    }

    @Override
    public void setPresenter(@Nullable DeleteAccountDialog.ConfirmListener presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 19 is the id that setVariable maps to setPresenter.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 leads to any work, so a presenter change alone updates no view. For
        // example, after setPresenter the snapshot is 0x1, and the method returns with the
        // listeners as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            // The left button gets the id-1 callback (dismiss) and the right button gets the id-2
            // callback (refresh).
            ViewUtils.setOnClick(this.leftButton, null, this.confirmCallback);
            ViewUtils.setOnClick(this.rightButton, null, this.closeCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            // A value of another type fails the cast with ClassCastException; null clears the
            // presenter, so later clicks do nothing.
            setPresenter((DeleteAccountDialog.ConfirmListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
