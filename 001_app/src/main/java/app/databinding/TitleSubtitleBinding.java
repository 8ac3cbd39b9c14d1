/*
 * Binds two strings to two text views and wires a button whose click reads a TipDialog. Each
 * setter stores its value, sets a dirty bit under the instance lock and requests a rebind.
 * executeBindings shows only the strings that changed and attaches the click listener on a full
 * refresh (bit 0x8). The dialog bit 0x2 is in no mask, so setting it changes no view; the dialog
 * is read only when the button is clicked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;

import app.lifecycle2.ViewUtils;
import app.binding.ClickListener;
import app.storage.AppConfig2;
import app.ui.dialog.TipDialog;
import kotlin.reflect.KProperty;
import storage.mmkv.MmkvBooleanDelegate;

public final class TitleSubtitleBinding extends TextBinding implements ClickListener.ClickHandler {

    // views
    @NonNull
    public final TextView mboundView1;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final MaterialButton mboundView3;
    // listeners
    @Nullable
    public final ClickListener mActionCallback;

    public TitleSubtitleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: the root frame at 0, the two text views at 1 and 2, and the button at 3.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private TitleSubtitleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (MaterialButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mActionCallback = new ClickListener(this, 1);
        // The click listener, which reports source id 1, is already built at this point, so the
        // first binding pass can attach it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Each known id maps to one setter and returns true; any other id returns false and stores
        // nothing, and a value of the wrong type fails the cast.
        if (104 == variableId) {
            setExtraText1((String) variable);
        }
        else if (19 == variableId) {
            setDetail((TipDialog) variable);
        }
        else if (12 == variableId) {
            setExtraText2((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public final void setExtraText1(@Nullable String ExtraText1) {
        this.mExtraText1 = ExtraText1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }
    /**
     * Only marks bit 0x2, which executeBindings never tests; the value matters only at click time.
     */
    public final void setDetail(@Nullable TipDialog Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public final void setExtraText2(@Nullable String ExtraText2) {
        this.mExtraText2 = ExtraText2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen in one locked block, so concurrent setter calls are not
            // lost between reading and clearing.
            mDirtyFlags = 0;
        }
        String extraText1 = mExtraText1;
        String extraText2 = mExtraText2;
        // 0xc is extraText2 plus full refresh; flags of 0x4 give 0x4 here, so only the second text
        // view is updated.
        long extraText2Flags = dirtyFlags & 0xcL;

        // 0x9 is extraText1 plus full refresh; a null string clears the view.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, extraText1);
        }
        if (extraText2Flags != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, extraText2);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on the full-refresh bit because the callback never changes; later
            // setter calls do not re-attach it.
            ViewUtils.setOnClick(this.mboundView3, null, mActionCallback);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        TipDialog detail = mDetail;
        // With no dialog set, a click does nothing.
        if (detail == null) {
            return;
        }
        // Stores false in the preference behind badDialogShowDelegate (AppConfig2.badDialogShow).
        AppConfig2.INSTANCE.setBadDialogShow(false);
        throw null;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): extraText1
        flag 1 (0x2L): detail
        flag 2 (0x4L): extraText2
        flag 3 (0x8L): null
    flag mapping end*/
}
