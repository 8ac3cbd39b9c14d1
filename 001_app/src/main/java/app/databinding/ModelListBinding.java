/*
 * Binds a list layout that declares no variables: a root ConstraintLayout, a spacer and a
 * RecyclerView found by id. The binding keeps only the RecyclerView. executeBindings has nothing
 * to write and just clears the pending bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;

public final class ModelListBinding extends ListContentBinding  {

  /**
   * space_nav and rv_model_list go to slots 1 and 2; slot 0 is the root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.space_nav, 1);
    sViewsWithIds.put(R.id.rv_model_list, 2);
  }

  public long dirtyFlags = -1L;

  public ModelListBinding(@NonNull final View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Three slots, for the root and the two mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ModelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the RecyclerView is kept; the spacer is read into a local and dropped.
    super(bindingComponent, root, (RecyclerView) bindings[2]);
    final Space spaceNav = (Space) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit and means full invalidation; the field holds -1 until this runs from
      // the constructor.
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
    // Returns true for any id without storing anything, as there are no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so no change event causes a rebind.
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    // Clearing the bits is the whole pass, which makes hasPendingBindings return false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }
}
