/*
 * Switches between a content container and a progress bar, driven by an observable loading flag on
 * a CommentItem view model. Each executeBindings pass registers a listener on viewModel.loading
 * under local id 0. When that field changes, onFieldChange routes the change to
 * onChangeViewModelLoading, which sets bit 0x1 so the next pass rereads the value. Replacing the
 * view model sets bit 0x2, and the next pass moves the listener to the new model's field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.model.CommentItem;

public final class LoadingBinding extends ProgressLayoutBinding {

    public long mDirtyFlags = -1L;

    public LoadingBinding(@NonNull View root,
            @Nullable DataBindingComponent bindingComponent) {
        // Three slots: slot 0 is the root FrameLayout, slot 1 is the container and slot 2 is the
        // progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private LoadingBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1],
            (ProgressBar) bindings[2]
            );
        this.container.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 105 is the only accepted variable.
        if (105 == variableId) {
            setViewModel((CommentItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable CommentItem viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 matches the slot that updateRegistration uses below; no other slots are
        // registered, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
        // Field id 0 is what a value change on the ObservableField reports. Returning true tells
        // the base class to schedule a rebind; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentItem viewModel = this.viewModel;
        boolean unboxViewModelLoading2 = false;
        int viewModelLoadingIntegerBooleanCASTViewVISIBLEViewINVISIBLE0 = 0;
        int viewModelLoadingViewVISIBLEViewINVISIBLE1 = 0;
        ObservableField<Boolean> viewModelLoading = null;
        Boolean viewModelLoadingget3 = null;

        // 0x1: viewModel.loading changed, 0x2: viewModel changed, 0x4: everything invalidated
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.loading;
                }
                // Points the listener in slot 0 at the current field, or at nothing when there is
                // no view model, so a replaced model stops driving this layout.
                updateRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingget3 = viewModelLoading.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing model, a missing field
                // or an unset value all show the content, not the spinner.
                unboxViewModelLoading2 = ViewDataBinding.safeUnbox(viewModelLoadingget3);
                if ((dirtyFlags & 0x7L) != 0) {
                        dirtyFlags |= ((unboxViewModelLoading2)) ? 0x50L : 0x28L;
                }

                // When loading, the container becomes INVISIBLE and the progress bar VISIBLE, and
                // the reverse otherwise. INVISIBLE keeps each view's layout space, so switching
                // does not change the layout's size.
                viewModelLoadingIntegerBooleanCASTViewVISIBLEViewINVISIBLE0 = ((unboxViewModelLoading2)) ? View.INVISIBLE : View.VISIBLE;
                viewModelLoadingViewVISIBLEViewINVISIBLE1 = ((unboxViewModelLoading2)) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.container.setVisibility(viewModelLoadingIntegerBooleanCASTViewVISIBLEViewINVISIBLE0);
            this.progressBar.setVisibility(viewModelLoadingViewVISIBLEViewINVISIBLE1);
        }
    }
}
