/*
 * Wires three dialog buttons to the action selected in a ChatMoreMenuDialog. Two of the buttons
 * dismiss the dialog. The third records a chat_report event, shows the report_success message and
 * then dismisses. The selected action is stored by setSelectedItem and only read when a click
 * arrives, so executeBindings does nothing but attach the three click listeners on a full
 * invalidate.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;

import app.analytics.AnalyticsHelper;
import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.ChatMoreMenuDialog;

public final class ReportSheetBinding extends DialogButtonsBinding implements ClickListener.ClickHandler {

    @Nullable
    public final ClickListener mboundView2;

    @Nullable
    public final ClickListener mboundView21;

    @Nullable
    public final ClickListener mboundView3;

    public ReportSheetBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // No extra id map is used: only views tagged in the layout fill the 4 slots, with the root
        // at 0 and the three buttons at 1 to 3.
        this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private ReportSheetBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (MaterialButton) bindings[3], (MaterialButton) bindings[2], (MaterialButton) bindings[1]);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // listeners
        mboundView2 = new ClickListener(this, 2);
        mboundView21 = new ClickListener(this, 3);
        mboundView3 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit executeBindings tests, so a full invalidate is what attaches
            // the listeners.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (60 == variableId) {
            setSelectedItem((ChatMoreMenuDialog.Action) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSelectedItem(@Nullable ChatMoreMenuDialog.Action SelectedItem) {
        this.mSelectedItem = SelectedItem;
        synchronized (this) {
            // Bit 0 is never tested in executeBindings. This still makes hasPendingBindings true
            // and schedules a bind that changes no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter running during the bind marks
            // work for a later bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            ViewUtils.bindClick(this.firstButton, null, mboundView21);
            ViewUtils.bindClick(this.secondButton, null, mboundView2);
            ViewUtils.bindClick(this.thirdButton, null, mboundView3);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each branch reads mSelectedItem at click time; with no selection, every button does
        // nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    ChatMoreMenuDialog.Action selectedItem = mSelectedItem;
                    if (selectedItem != null) {
                        selectedItem.getDialog().dismissAllowingStateLoss();
                    }
                }
            } else {
                ChatMoreMenuDialog.Action selectedItem = mSelectedItem;
                if (selectedItem != null) {
                    // The event is tracked before the message is shown, and
                    // dismissAllowingStateLoss lets the dismissal go through even after the
                    // fragment's state has been saved.
                    AnalyticsHelper.trackEvent("chat_report", null);
                    ChatMoreMenuDialog dialogVar = selectedItem.getDialog();
                    dialogVar.showMessageRes(R.string.report_success, 0);
                    dialogVar.dismissAllowingStateLoss();
                }
            }
        } else {
            ChatMoreMenuDialog.Action selectedItem = mSelectedItem;
            if (selectedItem != null) {
                selectedItem.getDialog().dismissAllowingStateLoss();
            }
        }
    }

    // dirty flag: bit 0 selectedItem, bit 1 listener bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
