/*
 * Binds the report-reason list and its confirm button. setOptions sets bit 0x1 and supplies the UI
 * state whose reportEnable flag enables the button and picks its tint. setFilter sets bit 0x2 and
 * supplies the dialog click handler. invalidateAll sets 0x4, which also attaches the click
 * listener. A confirm click goes from the handler to its dialog, builds a ClickReportAction from
 * the dialog's params id, and hands it to the view model's intent handler.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.ArtReportDialog;
import app.ui.model.ArtListAction;
import app.ui.model.ArtReportUiState;

public final class ReasonListBinding extends FilterListBinding implements ClickListener.ClickHandler {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ids take slots 2 to 5. Slot 0 is the root and slot 1 the confirm button, both reached
        // through layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space_nav, 2);
        sViewsWithIds.put(R.id.space_title, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.rv_reasons, 5);
    }

    @Nullable
    public final ClickListener mboundView1;

    public ReasonListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots, 0 through 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ReasonListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[1], (RecyclerView) bindings[5]);
        // checked casts of views that have ids but no binding fields
        Space spaceNav = (Space) bindings[2];
        Space spaceTitle = (Space) bindings[3];
        MaterialTextView txtTitle = (MaterialTextView) bindings[4];
        this.confirmButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Source id 1 identifies the confirm button in the click callback.
        mboundView1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks executeBindings tests (0x5 and 0x4), so a full
            // invalidation refreshes the button state and attaches the listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 106 is the options state and id 19 the click handler; 19 is also the handler id in
        // ArtHistoryBinding2.
        if (106 == variableId) {
            setOptions((ArtReportUiState) variable);
        } else if (19 == variableId) {
            setFilter((ArtReportDialog.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setOptions(@Nullable ArtReportUiState Options) {
        this.mOptions = Options;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public final void setFilter(@Nullable ArtReportDialog.ClickHandler Filter) {
        this.mFilter = Filter;
        synchronized (this) {
            // Bit 0x2 triggers no view update; the new handler takes effect because clicks read
            // mFilter at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean reportEnable = false;
        int ViewDataBindingUtilgetColorFromResourceComColorFfd13aComColor828aa60 = 0;
        ArtReportUiState options = mOptions;

        // Runs on an options change or a full invalidation. Null options leave reportEnable false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (options != null) {
                // read Options.reportEnable
                reportEnable = options.getReportEnable();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (reportEnable) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // The tint is resolved against the confirm button's resources: color_ffd13a when
            // reporting is enabled, color_828aa6 otherwise.
            ViewDataBindingUtilgetColorFromResourceComColorFfd13aComColor828aa60 = reportEnable ? ViewDataBinding.getColorFromResource(confirmButton, R.color.color_ffd13a) : ViewDataBinding.getColorFromResource(confirmButton, R.color.color_828aa6);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The tint is only applied on API 21 and above, where View.setBackgroundTintList
            // exists.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.confirmButton.setBackgroundTintList(Converters.convertColorToColorStateList(ViewDataBindingUtilgetColorFromResourceComColorFfd13aComColor828aa60));
            }
            // A disabled button does not deliver taps to its click listener, so with null options
            // or reportEnable false no report action is sent.
            this.confirmButton.setEnabled(reportEnable);
        }
        // The listener is attached only on a full invalidation; an options change alone (0x1 & 0x4
        // = 0) skips this step.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setOnClick(this.confirmButton, null, this.mboundView1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ArtReportDialog.ClickHandler filterItem = mFilter;

        // With no handler set, the click is ignored.
        if (filterItem != null) {
            ArtReportDialog dialog = filterItem.dialog;
            // paramsId is read from the dialog at click time, not at bind time.
            dialog.getViewModel().getIntentHandler().getValue().handle(new ArtListAction.ClickReportAction(dialog.getParamsId()));
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
