/*
 * Typed holder pairing a SwipeRefreshLayout and a RecyclerView from one layout, with no bindable
 * variables or setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshListBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The 0 passed to ViewDataBinding registers no observable fields, and both views are stored
     * exactly as passed.
     */
    public SwipeRefreshListBinding(Object _bindingComponent, View _root, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
