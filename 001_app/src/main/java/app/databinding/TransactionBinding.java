/*
 * Declares the abstract binding for a transaction screen with a RecyclerView, a toolbar and a
 * divider. It holds a TransactionActivity.BackPressState as handler, and a generated subclass
 * implements setHandler and wires the toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity;

public abstract class TransactionBinding extends ViewDataBinding {
    @Bindable
    public TransactionActivity.BackPressState mHandler;
    @NonNull
    public final RecyclerView rvTransaction;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final View viewDivider;
    /**
     * Passing 0 watches no observable fields, so a new handler takes effect only through
     * setHandler.
     */
    public TransactionBinding(Object _bindingComponent, View _root
        , RecyclerView rvTransaction, com.google.android.material.appbar.MaterialToolbar toolbar, View viewDivider) {
        super(_bindingComponent, _root, 0);
        this.rvTransaction = rvTransaction;
        this.toolbar = toolbar;
        this.viewDivider = viewDivider;
    }
    public abstract void setHandler(@Nullable TransactionActivity.BackPressState handler);
}
