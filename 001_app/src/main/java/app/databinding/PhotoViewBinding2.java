/*
 * Binding with no variables for a layout that wraps a photo view; its only work is wiring the view
 * and tracking whether a refresh is pending. executeBindings just clears the flag that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public final class PhotoViewBinding2 extends PhotoViewBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The photo view is found by its id rather than by a binding tag and lands in slot 1, which
    // the constructor hands to the base class.
    sViewsWithIds.put(R.id.photo_view, 1);
  }

  /**
   * The constructor's invalidateAll overwrites the initial -1 with 0x1, so a rebind is pending
   * until executeBindings runs.
   */
  public long dirtyFlags = -1;

  public PhotoViewBinding2(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, sViewsWithIds));
  }

  private PhotoViewBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
      Object[] bindings) {
    super(bindingComponent, rootView, (com.github.chrisbanes.photoview.PhotoView) bindings[1]);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this always reports no change.
    return false;
  }

}
