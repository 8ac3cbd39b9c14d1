/*
 * Wraps a SwipeRefreshLayout around a RecyclerView and binds no variables, so callers drive the
 * refresh state and the adapter directly through the two view fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    public RefreshListBinding2(Object _bindingComponent, View _root, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        // Zero observed fields, so nothing in this binding triggers a rebind by itself.
        super(_bindingComponent, _root, 0);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
