/*
 * Binds a layout with no bindable variables, so its only work is keeping dirty flags. The root is
 * a ConstraintLayout, and iv_top is looked up by id. The constructor maps the views, clears the
 * root tag and calls invalidateAll, which sets the single bit and requests a rebind.
 * executeBindings then only clears the flags, and hasPendingBindings reports true until that pass
 * has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ImagePreviewBinding extends EmptyStateBinding2 {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.iv_top, 1);
  }

  public long dirtyFlags = -1L;

  public ImagePreviewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills 2 slots: slot 0 is cast to ConstraintLayout, and slot 1 is the view that
    // VIEW_ID_MAP places there.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
  }

  private ImagePreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ShapeableImageView topImage = (ShapeableImageView) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // No view depends on data, so clearing the flags is the whole rebind.
        dirtyFlags = 0L;
    }
  }
}
