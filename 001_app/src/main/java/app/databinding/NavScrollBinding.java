/*
 * Binds a layout of a top nav image, a description text and a bottom nav image, with no variables.
 * The constructor maps the views into four slots, passes them to the parent binding and marks
 * itself dirty. A binding pass only clears that flag and leaves the views unchanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class NavScrollBinding extends TwoImageBinding {
  /**
   * Slot 0 is the root LinearLayout; the top image, description and bottom image take slots 1, 2
   * and 3.
   */
  @Nullable
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    VIEW_ID_INDEX.put(R.id.iv_nav_top, 1);
    VIEW_ID_INDEX.put(R.id.tv_desc, 2);
    VIEW_ID_INDEX.put(R.id.iv_nav_bottom, 3);
  }

  public long mDirtyFlags = -1L;

  public NavScrollBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_ID_INDEX));
  }

  private NavScrollBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // The parent takes the bottom image first, then the top image, then the text, so slot 3 comes
    // before slot 1 here.
    super(bindingComponent, root, ((ShapeableImageView) bindings[3]), ((ShapeableImageView) bindings[1]), ((MaterialTextView) bindings[2])
        );
    ((LinearLayout) bindings[0]).setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
    }
    // Schedules a pass whose only effect is clearing the flag set just above.
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
