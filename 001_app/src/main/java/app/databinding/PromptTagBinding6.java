/*
 * Binds a prompt tag row whose text comes from the name of a PromptTagSecondClassifyModel.
 * setTagModel stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings copies and clears the bits under the lock. When either bit is present (mask
 * 0x3), it rereads the name and writes it to tagText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.model.PromptTagSecondClassifyModel;
import com.google.android.material.textview.MaterialTextView;

public final class PromptTagBinding6 extends PromptTagBinding5 {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The table fills slots 2 to 5, and slot 0 is the root. Slot 1, the tag text, is absent here,
    // so mapBindings locates it through its binding tag, which the constructor then clears.
    sViewsWithIds.put(R.id.space_title, 2);
    sViewsWithIds.put(R.id.view_divider, 3);
    sViewsWithIds.put(R.id.cl_tags, 4);
    sViewsWithIds.put(R.id.flow_tags, 5);
  }

  // dirty flag
  public long dirtyFlags = -1L;

  public PromptTagBinding6(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private PromptTagBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
     // Views are passed in the order the parent expects, not slot order: container 4, flow 5, text
     // 1, divider 3.
     super(bindingComponent, root, (ConstraintLayout)bindings[4], (Flow)bindings[5], (MaterialTextView)bindings[1], (View)bindings[3]);

    ((ConstraintLayout)bindings[0]).setTag(null);
    this.tagText.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x2 alone meets the 0x3 mask, so the first pass writes the text even before a model is
      // set, giving tagText null text.
      dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 61 is the id of the tagModel variable
    if (61 == variableId) {
      setTagModel((PromptTagSecondClassifyModel)variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setTagModel(@Nullable PromptTagSecondClassifyModel TagModel) {
    this.tagModel = TagModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String tagModelName = null;
    PromptTagSecondClassifyModel tagModel = this.tagModel;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null model leaves the name null, which clears tagText instead of keeping the text it
        // showed before.
        if (tagModel != null) {
            // read tagModel.name
            tagModelName = tagModel.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.tagText, tagModelName);
    }
  }
}
