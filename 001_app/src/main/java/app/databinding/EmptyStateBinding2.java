/*
 * Abstract binding with no views or variables of its own. Its static inflate passes the
 * R.layout.branch_shop_top resource to DataBindingUtil. The result is typed as this class, so the
 * binding registered for that layout must extend EmptyStateBinding2, or the implicit cast throws
 * ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public abstract class EmptyStateBinding2 extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;;
    public EmptyStateBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static EmptyStateBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.branch_shop_top, root, attachToRoot);
    }
}
