/*
 * Binds a guide overlay layout that has no variables. The constructor maps its views into six
 * slots, hands the highlight mask, nav image and ratio-title spacer to the parent binding, and
 * marks itself dirty. Each pass only clears that flag, so binding never changes these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class GuideOverlayBinding extends MaskedImageBinding {
  /**
   * Slot 0 is the root, so the five mapped views take slots 1 to 5.
   */
  @Nullable
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    VIEW_ID_INDEX.put(R.id.hl_mask, 1);
    VIEW_ID_INDEX.put(R.id.space_ratio_title, 2);
    VIEW_ID_INDEX.put(R.id.tv_ratio_title, 3);
    VIEW_ID_INDEX.put(R.id.iv_nav, 4);
    VIEW_ID_INDEX.put(R.id.tv_tips, 5);
  }

  /**
   * Every bit is set until the constructor's invalidateAll replaces it with 1.
   */
  public long mDirtyFlags = -1L;

  public GuideOverlayBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_ID_INDEX));
  }

  private GuideOverlayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      @NonNull Object[] bindings) {
    // Arguments follow the parent's order, not slot order: the mask, then the slot 4 image, then
    // the slot 2 spacer.
    super(bindingComponent, root, ((HighLightMaskView) bindings[1]), ((ShapeableImageView) bindings[4]), ((Space) bindings[2])
        );
    // views without bindings, cast only to check their types
    MaterialTextView tvRatioTitle = (MaterialTextView) bindings[3];
    TextView tvTips = (TextView) bindings[5];
    ((ConstraintLayout) bindings[0]).setTag(null);

    // The root's tag is cleared just above once mapping is done; setRootTag then records this
    // binding on the root view.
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
