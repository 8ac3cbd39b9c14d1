/*
 * Gives typed access to a refresh layout and a recycler view from one layout. It declares no
 * bindable variables, so nothing here updates the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshRecyclerBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Argument order is refreshLayout then recyclerView, and the 0 means no observable fields are
     * registered.
     */
    public SwipeRefreshRecyclerBinding(Object _bindingComponent, View _root, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
