/*
 * Binds one checked flag to a checkable image and an overlay image in an item layout. A setter
 * call, or setVariable with id 84, stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the bits under the object lock. When bit 0x1 or the
 * full-rebind bit 0x2 is set, it pushes the flag into both views. The constructor calls
 * invalidateAll, so the first pass runs with only 0x2 set and writes every view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CheckableItemBindingImpl extends CheckableImageBinding3 {
  @NonNull
  public final ShapeableImageView shapeImageView;

  public CheckableItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills an array of three views from the root. No include layouts and no id-only
    // views are passed, so every slot comes from a binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CheckableImageView) bindings[1]
        );

    this.ivImg.setTag(null);
    ((MaterialCardView) bindings[0]).setTag(null);
    this.shapeImageView = ((ShapeableImageView) bindings[2]);
    this.shapeImageView.setTag(null);
    // setRootTag records this binding on the root view. invalidateAll runs last so the first bind
    // happens only after every view field is assigned.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment replaces any pending bits with 0x2, which executeBindings treats as a
        // change to every variable.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any id other than 84 leaves the binding untouched and returns false, so the caller can
      // tell that the variable is not part of this layout.
      if (84 == variableId) {

        // The cast unboxes a Boolean, so a null value throws NullPointerException and a
        // non-Boolean value throws ClassCastException.
        setChecked((boolean) variable);
      }
      else {
        variableSet = false;
      }


    return variableSet;
  }

  @Override
  public void setChecked(boolean Checked) {
    // The field is written before the dirty bit is set, so a rebind that sees the bit also sees
    // the new value.
    this.checked = Checked;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing the flags in one locked step keeps the bit of a setter that runs
      // during the pass for the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean checked = this.checked;
    int checkedCheckedViewVISIBLEViewINVISIBLE = 0;

    // 0x3 covers the checked bit and the full-rebind bit. For example, after setChecked(true) the
    // flags are 0x1, so the views receive true and VISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {



        if          (checked) {
                    dirtyFlags |= 0x8L;
        }
        else {
                    dirtyFlags |= 0x4L;
        }


        // the overlay image is only visible while checked
        checkedCheckedViewVISIBLEViewINVISIBLE = (checked) ? View.VISIBLE : View.INVISIBLE;
    }

    if ((dirtyFlags & 0x3L) != 0) {

        // Both views are updated under the same mask, so the checkable image and the overlay
        // always reflect the same flag value after a pass.
        this.ivImg.setChecked(checked);
        this.shapeImageView.setVisibility(checkedCheckedViewVISIBLEViewINVISIBLE);
    }
  }
  // bit 0x1: checked, bit 0x2: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
