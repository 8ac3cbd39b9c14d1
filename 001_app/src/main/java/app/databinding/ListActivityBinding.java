/*
 * Binds a layout holding an image and a content list to a ContentPaddingObservable and a
 * BranchShopFragment click handler. setData registers the observable, so its property changes come
 * back through onFieldChange and onChangeData as dirty bits. executeBindings then applies the
 * bottom padding to the root layout. Pressing the image finishes the activity that hosts the
 * handler's fragment.
 */
package app.databinding;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;
import app.ui.fragment.BranchShopFragment;
import app.ui.model.BranchShopState;

public final class ListActivityBinding extends ListItemBinding2 implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Kept as a field because executeBindings sets its bottom padding whenever the padding may have
   * changed.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  @Nullable
  public final ClickListener mCallback5;

  /**
   * Bit 1 marks a new or wholly changed data object, bit 4 a new handler, bit 8 one property
   * change on the data, and bit 16 a full refresh.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.rv_content, 2);
  }

  public ListActivityBinding(@NonNull View view,
                             @Nullable DataBindingComponent component) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
  }

  private ListActivityBinding(@Nullable DataBindingComponent component, @NonNull View root,
                              Object[] objects) {
    super(component, root,
          (ShapeableImageView) objects[1],
          (RecyclerView) objects[2]);
    mDirtyFlags = -1L;

    ivExamine.setTag(null);

    mboundView0 = (ConstraintLayout) objects[0];

    mboundView0.setTag(null);

    setRootTag(root);

    mCallback5 = new ClickListener(this, 1);

    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // The handler is read when the image is pressed, so setHandler needs no view refresh to take
    // effect.
    BranchShopFragment.ClickHandler stateHandler = super.mHandler;

    if (stateHandler != null) {
      // getActivity returns null while the fragment is not attached, and the click then does
      // nothing.
      Activity activity = stateHandler.getFragment().getActivity();
      if (activity != null) {
        activity.finish();
      }
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean setVariable = false;
    if (106 == variableId) {
      BranchShopState viewModel = (BranchShopState) variable;
      setVariable = true;
    } else if (97 == variableId) {
      setData((ContentPaddingObservable) variable);
      setVariable = true;
    } else if (19 == variableId) {
      setHandler((BranchShopFragment.ClickHandler) variable);
      setVariable = true;
    }

    return setVariable;
  }

  @Override
  public final void setData(@Nullable ContentPaddingObservable Data) {
    // Registering under local id 0 routes this observable's change events to case 0 in
    // onFieldChange and drops any earlier registration under that id.
    updateRegistration(0, Data);
    super.mData = Data;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }

    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public final void setHandler(@Nullable BranchShopFragment.ClickHandler Handler) {
    super.mHandler = Handler;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }

    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    ContentPadding dataPadding;
    long dirtyFlags;
    synchronized (this) {
      // The snapshot and reset share a lock with the setters and onChangeData, so a bit set
      // concurrently waits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ContentPaddingObservable data = mData;

    int dataPaddingBottom = 0;

    // 25 is bits 1, 8 and 16. For example, a property change with id 26 sets bit 8, and 8 & 25 = 8
    // is nonzero, so the padding is re-read without a new data object.
    if (((dirtyFlags & 25L) != 0L)) {

      if (data != null) {
        dataPadding = data.getPadding();
      } else {
        dataPadding = null;
      }

      // A null data object or padding leaves the bottom padding at 0.
      if (dataPadding != null) {
        dataPaddingBottom = dataPadding.bottom;
      }
    }
    // Only bit 16 attaches the click listener, so this happens on the first pass and after each
    // invalidateAll.
    if ((dirtyFlags & 16L) != 0L) {
      ViewUtils.setOnClick(this.ivExamine, null, this.mCallback5);
    }
    if ((dirtyFlags & 25L) != 0L) {
      ViewBindingAdapter.setPaddingBottom(this.mboundView0, dataPaddingBottom);
    }
  }

  @Override
  public final void refresh() {}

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
      return onChangeData((ContentPaddingObservable) object, fieldId);
    }
    }
    return false;
  }

  public boolean onChangeData(ContentPaddingObservable Data, int fieldId) {
    boolean refreshed = false;
    // Field id 0 means every property of the observable may have changed and is handled like a new
    // object. Ids other than 0 and 26 return false and cause no rebind.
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
