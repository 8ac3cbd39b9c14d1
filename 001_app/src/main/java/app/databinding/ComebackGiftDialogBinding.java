/*
 * Declares the binding for the dialog_comeback_gift layout, with a bindable ComebackGift that
 * concrete subclasses push into the views, and a static inflate shortcut.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ComebackGift;

public abstract class ComebackGiftDialogBinding extends ViewDataBinding {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    @Bindable
    public ComebackGift comebackGift;

    public ComebackGiftDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setComebackGift(@Nullable ComebackGift comebackGift);

    @NonNull
    public static ComebackGiftDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // DataBindingUtil picks the binding registered for this layout and, when attachToRoot is
        // true, adds the inflated view to root; with a null root, no layout params come from a
        // parent.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_comeback_gift, root, attachToRoot);
    }
}
