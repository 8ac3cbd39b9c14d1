/*
 * Holds the views of a guide mask layout that has no bound variables, so binding only maps the
 * views and tracks a single refresh bit.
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

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;
import com.google.android.material.card.MaterialCardView;

public final class ArtStyleItemBinding2 extends GuideMaskBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // The table maps five view ids to slots 1 to 5. Slot 0 is the root, so mapBindings fills six
    // slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hl_mask, 1);
    sViewsWithIds.put(R.id.space_style_title, 2);
    sViewsWithIds.put(R.id.txt_art_style, 3);
    sViewsWithIds.put(R.id.card_selected_item, 4);
    sViewsWithIds.put(R.id.ic_nav, 5);
  }

  // dirty flag
  public long dirtyFlags = -1L;

  public ArtStyleItemBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ArtStyleItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
     super(bindingComponent, root, (MaterialCardView)bindings[4], (HighLightMaskView)bindings[1], (Space)bindings[2]);

    ((ConstraintLayout)bindings[0]).setTag(null);
    // The root layout's mapping tag was cleared just above, and setRootTag now ties this binding
    // to the root. invalidateAll then marks bit 0x1.
    this.setRootTag(root);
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
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id is reported as set and nothing is stored, since there is no variable for
    // executeBindings to read.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // With nothing to apply, a pass only zeroes the flag. This makes hasPendingBindings return
    // false until invalidateAll sets 0x1 again.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
