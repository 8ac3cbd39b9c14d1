/*
 * Binds one boolean variable onto the checked state of a checked text view inside a linear layout.
 * setEnabled records the value, marks bit 0x1 under the lock and requests a rebind.
 * executeBindings snapshots and clears the bits and applies the value when 0x1 or the full-refresh
 * bit 0x2 is set. The constructor's invalidateAll makes the first pass apply the current value.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CheckedTextBinding2 extends FlagBinding {

  @NonNull
  public final AppCompatCheckedTextView checkedTextView;

  public long dirtyFlags = -1;

  public CheckedTextBinding2(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    // Two slots are mapped: slot 0 is the root layout and slot 1 is the checked text view.
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 2, null, null));
  }

  private CheckedTextBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
      Object[] bindings) {
    super(bindingComponent, rootView, 0
      );
    ((LinearLayout) bindings[0]).setTag(null);
    this.checkedTextView = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1];
    this.checkedTextView.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean enabledValue = enabled;
    if ((dirtyFlags & 0x3L) != 0) {
        this.checkedTextView.setChecked(enabledValue);
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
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
    // Only id 84 is accepted; any other id returns false so the caller knows the variable belongs
    // elsewhere, and a null value for this id fails when it is unboxed to boolean.
    if (84 == variableId) {
      setEnabled((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setEnabled(boolean Enabled) {
    this.enabled = Enabled;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
