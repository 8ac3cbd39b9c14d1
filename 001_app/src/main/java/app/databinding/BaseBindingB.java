package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

/**
 * Base binding of the shop's bottom description (layout shop_bottom_desc). It has no views or
 * variables of its own; the shop screens inflate it as a list footer.
 */
public abstract class BaseBindingB extends ViewDataBinding {
    public BaseBindingB(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BaseBindingB inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.shop_bottom_desc, root, attachToRoot);
    }
}
