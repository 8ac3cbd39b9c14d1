/*
 * Generated implementation of PlayerBinding. It turns an observable padding item into insets on
 * the two Space views. setItem and change callbacks from the item set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock, reads the
 * item's padding and pushes it into the Spaces through ViewUtils. invalidateAll forces a full
 * pass, and the constructor calls it so the first bind happens even with no item set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

import app.lifecycle2.ViewUtils;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;

public final class PlayerBindingImpl extends PlayerBinding {

  /**
   * Maps layout ids of views that have no binding expression to their slots in the bindings array;
   * mapBindings uses it to place views 3 to 9.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pag_view, 3);
    sViewsWithIds.put(R.id.fl_banner_container, 4);
    sViewsWithIds.put(R.id.bg_progress, 5);
    sViewsWithIds.put(R.id.progress, 6);
    sViewsWithIds.put(R.id.tv_progress, 7);
    sViewsWithIds.put(R.id.tv_switcher, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
  }

  /**
   * Bit 1 is a new item, bit 2 is a changed padding property, bit 4 is a full invalidation;
   * starting at -1 keeps every bit set until the constructor's invalidateAll narrows it to 4.
   */
  public long mDirtyFlags = -1L;

  public PlayerBindingImpl(
      @NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 10 is the length of the bindings array: slots 0 to 2 hold the tagged root and the two
    // Spaces, and slots 3 to 9 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private PlayerBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parameter order of PlayerBinding's constructor; a slot holding a
    // different view type would throw a ClassCastException here.
    super(bindingComponent, root,
        (FrameLayout) bindings[4],
        (PAGView) bindings[3],
        (ShapeableImageView) bindings[6],
        (Space) bindings[2],
        (Space) bindings[1],
        (MaterialTextView) bindings[7],
        (TextSwitcher) bindings[8]);

    ((ConstraintLayout) bindings[0]).setTag(null);
    // mapBindings found these views by their tags, so the tags are cleared once they have served
    // that purpose.
    this.leftSpace.setTag(null);
    this.rightSpace.setTag(null);

    // Stores this binding on the root view so that DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    // Sets the full-invalidation bit and schedules the first bind, so the insets are applied even
    // before any item arrives.
    invalidateAll();
  }

  @Override
  public final void setItem(@Nullable ContentPaddingObservable item) {
    // Moves the change listener from the old item to the new one in slot 0, which is the slot
    // onFieldChange dispatches on; a null item just unregisters.
    updateRegistration(0, item);
    this.item = item;

    // The flags are read and written only under this lock, so a bit set here is either seen by the
    // running executeBindings or survives its reset for the next pass.
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // 97 is the binding id of the item variable
    notifyPropertyChanged(97);
    // Schedules executeBindings for a later frame instead of binding right away.
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    // The snapshot and the clear happen together, so a change that arrives while binding sets
    // fresh bits and leads to another pass.
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }

    ContentPaddingObservable item = this.item;
    // All three bits lead to the same work. Example: after setItem the flags are 1, and 1 & 7 = 1,
    // so the padding is read; after invalidateAll, 4 & 7 = 4, with the same effect.
    long dirtyFlagsOrSet = dirtyFlags & 7L;

    int itemPaddingTop = 0;
    int itemPaddingBottom = 0;

    // With no item or no padding, both values stay 0 and are still written below, so the spaces
    // are reset to no inset.
    if (dirtyFlagsOrSet != 0L) {

      ContentPadding itemPadding = null;
      if (item != null) {
        itemPadding = item.getPadding();
      }
      if (itemPadding != null) {
        itemPaddingTop = itemPadding.bottom;
        itemPaddingBottom = itemPadding.top;
      }
    }

    if ((dirtyFlagsOrSet & 7L) != 0L) {
      ViewUtils.bindBottomInset(itemPaddingTop, this.leftSpace);
      ViewUtils.bindTopInset(itemPaddingBottom, this.rightSpace);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {

      // Any set bit counts as pending, including the initial -1.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {

      // Assigns instead of ORing, because bit 4 alone already makes executeBindings redo all the
      // work.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registration, made in setItem; any other slot returns false, so no rebind
    // is requested.
    switch (localFieldId) {
      case 0:
        return onChangeItem((ContentPaddingObservable) object, fieldId);
    }
    return false;
  }

  // Field id 0 means the whole item changed; 26 is the padding property.
  private boolean onChangeItem(ContentPaddingObservable item, int fieldId) {
    // Returning true makes ViewDataBinding schedule a rebind; unknown property ids return false
    // and leave the views unchanged.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
    } else if (fieldId == 26) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
    } else {
      return false;
    }
    return true;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object value) {
    // Lets generic code set the variable by its id; a value of the wrong type fails the cast, and
    // other ids are refused with false.
    if (97 == variableId) {
      setItem((ContentPaddingObservable) value);
      return true;
    } else {
      return false;
    }
  }
}
