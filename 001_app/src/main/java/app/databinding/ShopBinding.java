/*
 * Sets the height of a header Space from the top padding of a ContentPaddingObservable, above a
 * RecyclerView. setItem registers the observable, and its change events return through
 * onFieldChange and onChangeItem as dirty bits. executeBindings then applies the top padding as
 * the Space height through ViewUtils.setHeight.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment;

import app.lifecycle2.ViewUtils;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;

public final class ShopBinding extends ShopFragmentBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 1 marks a new or wholly changed item, bit 8 one property change on it, and bit 16 a full
   * refresh.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();

    // rv_content is found by id into slot 2, which the superclass receives as the list; slot 1 is
    // the header Space.
    sViewsWithIds.put(R.id.rv_content, 2);
  }

  public ShopBinding(@NonNull View view,
                     @Nullable DataBindingComponent component) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
  }

  private ShopBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] objects) {
    super(component, root,
          (RecyclerView) objects[2],
          (Space) objects[1]);
    mDirtyFlags = -1L;

    ((ConstraintLayout) objects[0]).setTag(null);

    sHeader.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean setVariable = false;
    // 111 is the id setItem passes to notifyPropertyChanged; ids not listed here return false.
    if (111 == variableId) {
      setItem((ContentPaddingObservable) variable);
      setVariable = true;
    } else if (19 == variableId) {
      ShopFragment.ShopActions handler = (ShopFragment.ShopActions) variable;
      setVariable = true;
    } else if (108 == variableId) {
      UserInfo user = (UserInfo) variable;
      setVariable = true;
    }

    return setVariable;
  }

  @Override
  public final void setItem(@Nullable ContentPaddingObservable Item) {
    // Registration under local id 0 routes this observable's change events to onChangeItem and
    // drops any earlier registration under that id.
    updateRegistration(0, Item);
    super.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }

    notifyPropertyChanged(111);
    super.requestRebind();
  }

  @Override
  public final void setHandler(@Nullable ShopFragment.ShopActions Handler) {}

  @Override
  public final void setUser(@Nullable UserInfo User) {}

  @Override
  public final void executeBindings() {
    ContentPadding itemPadding;
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing under one lock keeps bits set by a concurrent change event for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ContentPaddingObservable item = mItem;

    int itemPaddingTop = 0;

    // 25 is bits 1, 8 and 16, so a new item, a property change with id 26 or a full refresh all
    // re-read the padding. For example, flags of 8 give 8 & 25 = 8.
    if (((dirtyFlags & 25L) != 0L)) {

      if (item != null) {
        itemPadding = item.getPadding();
      } else {
        itemPadding = null;
      }

      // Without an item or a padding, the header height falls back to 0.
      if (itemPadding != null) {
        itemPaddingTop = itemPadding.top;
      }
    }

    if ((dirtyFlags & 25L) != 0L) {
      ViewUtils.setHeight(itemPaddingTop, this.sHeader);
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
      mDirtyFlags = 16L;
    }

    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch(localFieldId) {
    case 0: {
      return onChangeItem((ContentPaddingObservable) object, fieldId);
    }
    }
    return false;
  }

  /**
   * Field id 0 means every property may have changed and is handled like a new item. Ids other
   * than 0 and 26 return false, so no rebind is requested.
   */
  public boolean onChangeItem(ContentPaddingObservable Item, int fieldId) {
    boolean refreshed = false;
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      refreshed = true;
    } else if (fieldId == 26) {
      synchronized (this) {
        mDirtyFlags |= 8L;
      }
      refreshed = true;
    }
    return refreshed;
  }
}
