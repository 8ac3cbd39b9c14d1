/*
 * Holds the views of a refreshable history list: an action button, a swipe-to-refresh container,
 * an empty-state container and the list. A single click handler is the only bindable variable, and
 * a subclass decides how setHandler connects it to the views. Callers use the view fields directly
 * for everything else.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.fragment.ArtHistoryFragment;

public abstract class RefreshListBinding5 extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout emptyContainer;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listView;

  /**
   * mHandler stays null until setHandler runs.
   */
  @Bindable
  public ArtHistoryFragment.ClickHandler mHandler;

  public abstract void setHandler(@Nullable ArtHistoryFragment.ClickHandler Handler);

  public RefreshListBinding5(Object _bindingComponent, View _root
    , com.google.android.material.button.MaterialButton actionButton
    , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    , androidx.constraintlayout.widget.ConstraintLayout emptyContainer
    , androidx.recyclerview.widget.RecyclerView listView
  ) {
    // The 0 tells the base class that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.refreshLayout = refreshLayout;
    this.emptyContainer = emptyContainer;
    this.listView = listView;
  }

}
