/*
 * Binds a refreshable list layout with no variables, given a SwipeRefreshLayout and a RecyclerView
 * that are already found rather than mapped from the root. Nothing is marked pending at
 * construction, so hasPendingBindings stays false until invalidateAll sets bit 0x1.
 * executeBindings then only clears that bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnoren.bkfire.club.R;

public final class WorksListBinding extends RefreshListBinding2  {

  /**
   * Maps rv_works to slot 1; this class receives its views through the constructor instead.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_works, 1);
  }

  /**
   * Only bit 0x1, full invalidation, is ever set; the default 0 means nothing is pending.
   */
  public long dirtyFlags;

  public WorksListBinding(Object bindingComponent, View root,
      SwipeRefreshLayout refreshLayout, RecyclerView recyclerView) {
    // Hands the views straight to the superclass; no tags are cleared and no root tag is set here.
    super(bindingComponent, root, refreshLayout, recyclerView);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable final Object variable)   {
    // Returns true for any id while storing nothing, as the layout has no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    // Clearing the bit is all a pass does.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
