package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.ComebackGift;

/**
 * Base binding whose only variable is comebackGift. The count of observed fields comes from the
 * concrete binding.
 */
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
}
