/*
 * Fills a history row with the number of result images, as text in countText, and the style's name
 * in tvTitle. setHistory sets bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes and
 * clears the bits under the lock, then reads history, result and style through null checks before
 * writing both texts. The history object is not observed, so edits inside it appear only after
 * setHistory is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.pelnoren.bkfire.club.app.entity.MagicHistory;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

public final class MagicHistoryBinding extends MagicHistoryItemBinding  {

  /**
   * iv_img has no binding expression; it is found by id into slot 3 and then handed to the
   * superclass.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_img, 3);
  }

  /**
   * Bits: 0x1 history set, 0x2 full invalidation. It holds -1 until the constructor's
   * invalidateAll sets 0x2.
   */
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final TextView countText;

  public MagicHistoryBinding(@NonNull final View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private MagicHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root layout, slot 3 the image and slot 2 the title; countText in slot 1 is
    // kept by this class.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (ShapeableImageView) bindings[3], (MaterialTextView) bindings[2]);
    this.root.setTag(null);
    this.countText = (TextView) bindings[1];
    this.countText.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public final boolean setVariable(int variableId, @Nullable final Object variable)   {
    boolean variableSet = true;
    // Only variable id 43 is accepted; any other returns false.
    if (43 == variableId) {
      setHistory((MagicHistory) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setHistory(@Nullable final MagicHistory History) {
    this.history = History;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(43);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MagicHistory history = this.history;
    int historyResultSize1 = 0;
    java.lang.String historyStyleName2 = null;
    List<ServiceImageInfo> historyResult3 = null;
    ImageStyle historyStyle4 = null;
    java.lang.String stringOfHistoryResultSize5 = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // Any null along the chain leaves the defaults in place: a count of 0 and a null title.
        if (history != null) {
          // read history.result
          historyResult3 = history.getResult();
          // read history.style
          historyStyle4 = history.getStyle();
        }

        if (historyResult3 != null) {
          // read history.result.size()
          historyResultSize1 = historyResult3.size();
        }

        if (historyStyle4 != null) {
          // read history.style.name
          historyStyleName2 = historyStyle4.getName();
        }

        // read String.valueOf(history.result.size())
        stringOfHistoryResultSize5 = String.valueOf(historyResultSize1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both texts are written together whenever bit 0x1 or 0x2 is set.
      TextViewBindingAdapter.setText(this.countText, stringOfHistoryResultSize5);
      TextViewBindingAdapter.setText(this.tvTitle, historyStyleName2);
    }
  }
}
