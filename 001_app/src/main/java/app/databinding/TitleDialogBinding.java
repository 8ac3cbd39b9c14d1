/*
 * Binds a dialog card with an image and two buttons to an UploadConfirmDialog. The title string is
 * used as the image source. The secondary button dismisses the dialog; the primary button first
 * runs the dialog's onConfirm callback and then dismisses it. Both buttons go through one onClick,
 * told apart by the source ids given when their ClickListeners are created.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.binding.ClickListener;
import app.dialog2.UploadConfirmDialog;
import app.image.ImageBindingAdapters;
import app.lifecycle2.ViewUtils;

public final class TitleDialogBinding extends ButtonsBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Carries source id 2 and is attached to the primary button.
   */
  @Nullable
  public final ClickListener mCallback4;

  /**
   * Carries source id 1 and is attached to the secondary button.
   */
  @Nullable
  public final ClickListener mCallback3;

  /**
   * Bit 1 marks a new title, bit 2 a new item and bit 4 a full refresh.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.iv_title_decorate, 4);

    sViewsWithIds.put(R.id.tv_label_1, 5);

    sViewsWithIds.put(R.id.tv_label_2, 6);
  }

  public TitleDialogBinding(@NonNull View view,
                            @Nullable DataBindingComponent component) {
    this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
  }

  private TitleDialogBinding(@Nullable DataBindingComponent component, @NonNull View root,
                             Object[] objects) {
    super(component, root,
          (MaterialButton) objects[3],
          (MaterialButton) objects[2],
          (ShapeableImageView) objects[1]);
    mDirtyFlags = -1L;

    mPrimaryBtn.setTag(null);

    mSecondaryBtn.setTag(null);

    ivAvatar.setTag(null);

    ((MaterialCardView) objects[0]).setTag(null);

    setRootTag(root);

    mCallback4 = new ClickListener(this, 2);

    mCallback3 = new ClickListener(this, 1);

    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    switch(sourceId) {
    case 1: {
      // The dialog is read at click time, so a click before setItem, or after setItem(null), does
      // nothing.
      DialogFragment stateHandler = mItem;

      if (stateHandler != null) {
        // dismissAllowingStateLoss does not throw when the host's state has already been saved.
        stateHandler.dismissAllowingStateLoss();
      }
      break;
    }
    case 2: {
      UploadConfirmDialog stateHandler = mItem;

      if (stateHandler != null) {
        // The callback runs before the dismissal; when no callback is set, the dialog is still
        // dismissed.
        Function0<Unit> function0 = stateHandler.onConfirm;
        if (function0 != null) {
          function0.invoke();
        }

        stateHandler.dismissAllowingStateLoss();
      }
      break;
    }
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean setVariable = false;
    // 47 and 19 are the ids setTitle and setItem pass to notifyPropertyChanged; any other id
    // returns false.
    if (47 == variableId) {
      setTitle((String) variable);
      setVariable = true;
    } else if (19 == variableId) {
      setItem((UploadConfirmDialog) variable);
      setVariable = true;
    }

    return setVariable;
  }

  @Override
  public final void setItem(@Nullable UploadConfirmDialog Item) {
    super.mItem = Item;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }

    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void setTitle(@Nullable String Title) {
    super.mTitle = Title;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }

    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    String title = mTitle;

    // Only bit 4 from invalidateAll attaches the button listeners, so they are set once rather
    // than on each title change.
    if (((dirtyFlags & 4L) != 0L)) {
      ViewUtils.setOnClick(this.mPrimaryBtn, null, this.mCallback4);
      ViewUtils.setOnClick(this.mSecondaryBtn, null, this.mCallback3);
    }
    // 5 is bit 1 (title) plus bit 4. After setTitle alone the flags are 1, so the image reloads
    // from the title string while the listeners stay as they are.
    if ((dirtyFlags & 5L) != 0L) {
      ImageBindingAdapters.loadImage(this.ivAvatar, title, null, null);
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
      mDirtyFlags = 4L;
    }

    requestRebind();
  }

  /**
   * No observable is registered, so the image changes only through setTitle.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
