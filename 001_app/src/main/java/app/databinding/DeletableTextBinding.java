/*
 * Binds a title string into the text view of a row that also contains a delete image. setTitle
 * stores the title, sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits
 * under the lock and writes the title when 0x1 or the full-refresh bit 0x2 is present. The
 * constructor calls invalidateAll, so the title is applied on the first pass even if setTitle is
 * never called.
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

public final class DeletableTextBinding extends TitleBinding3 {

  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();

  public long dirtyFlags = -1;
  @NonNull
  public final MaterialTextView textView;


  static {
    // The delete image has no binding tag, so this id map tells mapBindings to place it in slot 2
    // by its view id.
    viewIds.put(R.id.img_delete, 2);
  };

  public DeletableTextBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // Three slots: 0 is the root layout, 1 is the bound text view, and 2 is the delete image found
    // through viewIds.
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null,
        viewIds));
  }

  private DeletableTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
      Object[] bindings) {
    super(bindingComponent, rootView, 0
      );
    ShapeableImageView imgDelete = (ShapeableImageView) bindings[2];
    ((LinearLayout) bindings[0]).setTag(null);
    this.textView = (com.google.android.material.textview.MaterialTextView) bindings[1];
    this.textView.setTag(null);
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
    String titleValue = title;
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, titleValue);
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
    // Id 82 selects the title; other ids return false and leave the state untouched.
    if (82 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(82);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
