/*
 * Binds a text string and a checked flag onto a layout that holds a checkable image and a text
 * view. Each setter stores its value, sets its own bit in dirtyFlags under the object lock and
 * asks for a rebind. executeBindings later takes and clears those bits and pushes only the changed
 * values into the views. invalidateAll sets a separate bit that makes every value apply, and the
 * constructor calls it so the first pass fills both views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public final class CheckableTextBinding extends CheckableImageBinding {

  @NonNull
  public final MaterialTextView textView;

  public long dirtyFlags = -1;

  public CheckableTextBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings collects three views: slot 0 is the root layout, slot 1 is the checkable image
    // handed to the base class, and slot 2 is the text view.
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null));
  }

  private CheckableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
      Object[] bindings) {
    super(bindingComponent, rootView, (com.github.xs93.checkableview.CheckableImageView) bindings[1]);
    this.imageView.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.textView = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.textView.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setter that runs while the views are updated
    // sets a fresh bit for the next pass instead of having it wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String textValue = text;
    boolean checkedValue = checked;
    // Bit 0x2 comes from setChecked and 0x4 from invalidateAll, so 0x6 updates the image on
    // either; likewise 0x5 covers setText or a full refresh.
    if ((dirtyFlags & 0x6L) != 0) {
        this.imageView.setChecked(checkedValue);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textValue);
    }
  }
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    if (75 == variableId) {
      setText((String) variable);
    }
    else if (84 == variableId) {
      setChecked((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(75);
    super.requestRebind();
  }
  @Override
  public final void setChecked(boolean Checked) {
    this.checked = Checked;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
