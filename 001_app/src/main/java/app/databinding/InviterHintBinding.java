/*
 * Shows one string in an invite hint text view. setText stores the string, sets dirty bit 1 and
 * requests a rebind, and executeBindings copies it into the view. invalidateAll sets bit 2, which
 * also makes executeBindings apply the current text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.textview.MaterialTextView;

public final class InviterHintBinding extends TextBinding3 {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();

    // tv_hint and tv_inviter_header fill slots 2 and 3 by id but are not passed to the superclass;
    // only slot 1 becomes tvInviteHint.
    sViewsWithIds.put(R.id.tv_hint, 2);

    sViewsWithIds.put(R.id.tv_inviter_header, 3);
  }

  public InviterHintBinding(@NonNull View view,
                            @Nullable DataBindingComponent component) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, sViewsWithIds));
  }

  private InviterHintBinding(@Nullable DataBindingComponent component, @NonNull View root,
                             Object[] objects) {
    super(component, root,
          (MaterialTextView) objects[1]);
    mDirtyFlags = -1L;

    ((ConstraintLayout) objects[0]).setTag(null);

    tvInviteHint.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean setVariable = false;
    // 20 is the id setText passes to notifyPropertyChanged; any other id returns false.
    if (20 == variableId) {
      setText((String) variable);
      setVariable = true;
    }

    return setVariable;
  }

  @Override
  public final void setText(@Nullable String Text) {
    super.mText = Text;
    // The lock is shared with executeBindings, so a bit set while a pass is running is kept for
    // the next pass.
    synchronized (this) {
      mDirtyFlags |= 1L;
    }

    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String text = mText;

    // 3 covers bit 1 from setText and bit 2 from invalidateAll, so either one re-applies the text.
    // A null text clears the view.
    if (((dirtyFlags & 3L) != 0L)) {
      TextViewBindingAdapter.setText(this.tvInviteHint, text);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }

    requestRebind();
  }

  /**
   * No observable is registered, so the text changes only through setText.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
