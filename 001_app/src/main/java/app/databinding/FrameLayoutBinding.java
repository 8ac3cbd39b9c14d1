/*
 * Binding with no variables over a single frame layout, so executeBindings only clears the pending
 * flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public final class FrameLayoutBinding extends ContainerBinding {

  /**
   * Starts at 0 and the constructor does not call invalidateAll, so hasPendingBindings reports
   * false until invalidateAll sets 0x1.
   */
  public long dirtyFlags;

  public FrameLayoutBinding(Object bindingComponent, View rootView,
      FrameLayout mboundView0) {
    super(bindingComponent, rootView, mboundView0);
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
    // Returns false because no observable fields are tracked, so field changes never trigger a
    // rebind.
    return false;
  }
}
