/*
 * Abstract binding for a pull-to-refresh list layout that exposes a SwipeRefreshLayout and its
 * RecyclerView. It has no bindable variables, so callers drive both views directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public RefreshListBinding3(Object _bindingComponent, View _root,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    // The 0 means the base tracks no observable fields for this layout.
    super(_bindingComponent, _root, 0);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }
}
