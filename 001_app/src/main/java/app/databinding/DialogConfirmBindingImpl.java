/*
 * Sets up a two-button confirmation dialog layout. It locates the content text, two dividers and
 * two buttons by id, exposes the buttons through the parent class and binds no data. The
 * dirty-flag cycle still runs: invalidateAll sets bit 0x1 and executeBindings clears it.
 * hasPendingBindings is therefore true only between a rebind request and the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

public final class DialogConfirmBindingImpl extends TwoButtonBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a fixed slot from 1 to 5, and slot 0 is the root card. The constructor casts
    // by these slot numbers, so a change here needs the matching cast changed too.
    sViewsWithIds.put(R.id.tv_content, 1);
    sViewsWithIds.put(R.id.divider_content, 2);
    sViewsWithIds.put(R.id.btn_no, 3);
    sViewsWithIds.put(R.id.divider_btn, 4);
    sViewsWithIds.put(R.id.btn_sure, 5);
  }

  public DialogConfirmBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 6 is the size of the view array: the root plus the five id-mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private DialogConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 and slot 5 are passed as the two buttons in that order. Swapping them would swap the
    // buttons the parent class exposes.
    super(bindingComponent, root
        , (MaterialButton) bindings[3]
        , (MaterialButton) bindings[5]
        );

    // views without a binding field are only type-checked
    MaterialDivider dividerButtons = (MaterialDivider) bindings[4];
    MaterialDivider dividerContent = (MaterialDivider) bindings[2];
    MaterialTextView contentView = (MaterialTextView) bindings[1];
    ((CardView) bindings[0]).setTag(null);
    // setRootTag records this binding on the root view. invalidateAll then schedules the first
    // pass, which only clears the flags.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // The method compares no ids and stores no value, and it returns true for every call.
    return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // this layout binds no variables, so only the dirty flags are cleared
    synchronized(this) {
      // The flags are still cleared under the lock, so hasPendingBindings reports false after each
      // pass.
      mDirtyFlags = 0;
    }
  }
  /**
   * All bits start set, so hasPendingBindings reports true from construction until the first
   * executeBindings.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
