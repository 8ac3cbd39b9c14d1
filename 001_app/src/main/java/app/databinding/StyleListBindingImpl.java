/*
 * Concrete binding for a layout with a nav spacer and a recycler that has no bound variables or
 * expressions, so binding only maintains the dirty flag. The constructor maps three views by id
 * and tag, passes the recycler up to StyleListBinding2, clears the root's tag, tags the root with
 * this binding and requests one bind. executeBindings then clears the flag, after which
 * hasPendingBindings returns false.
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

public final class StyleListBindingImpl extends StyleListBinding2  {
  @Nullable
  public static final SparseIntArray styleIds = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    // The id lookups fill slots 1 and 2 of the three-slot array that mapBindings returns; slot 0
    // is the root ConstraintLayout.
    styleIds.put(R.id.space_nav, 1);
    styleIds.put(R.id.rv_style_list, 2);
  }

  public StyleListBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, styleIds));
  }

  private StyleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[2]);
    Space spaceNav = (Space) bindings[1];
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    // Clears the mapping tag, and setRootTag then marks the root with this binding.
    constraintLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so the id and value are ignored and true is returned for any id.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // There is nothing to write to views; clearing the flag under the lock is the whole bind, and
    // it stays clear until invalidateAll runs again.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
