/*
 * Bits 0x1 (new item), 0x2 (selection) and 0x4 (full invalidation) are set by the setters and
 * invalidateAll; executeBindings takes and clears them under the lock. From the item's load state
 * it derives loaded and notLoaded, then the progress text, both group visibilities, ivImg's
 * clickability and ivUpload's visibility. Views fed by the item are written under mask 0x5, while
 * ivUpload and the Publish label use 0x7, so a selection change alone reaches them. Higher bits
 * are set only on the local copy of the flags, to record which branch each value took.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.helper.CircleProgressBindingAdapter;
import app.model.ArtworkImgModel;

/**
 * Shows an artwork's load progress. Load state 2 counts as loaded, which shows the share group
 * and, unless selected, ivUpload. Any other state except 3 shows the loading group with a progress
 * count.
 */
public final class ResultProgressBinding extends ProgressAvatarBinding  {

  /**
   * These four views have no binding expression and are found by id into slots 7 to 10.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_load_info_body, 7);
    sViewsWithIds.put(R.id.tv_load_info_sub_body, 8);
    sViewsWithIds.put(R.id.iv_share, 9);
    sViewsWithIds.put(R.id.iv_download, 10);
  }

  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final Group loadingGroup;
  @NonNull
  public final Group shareGroup;

  public ResultProgressBinding(@NonNull final View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Eleven slots, indexes 0 to 10.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ResultProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // By the id map, slot 10 is iv_download and slot 9 is iv_share.
    super(bindingComponent, root, (CircleProgressBar) bindings[2], (ShapeableImageView) bindings[10], (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[9], (ShapeableImageView) bindings[5], (TextView) bindings[3]);
    final TextView tvLoadInfoBody = (TextView) bindings[7];
    final TextView tvLoadInfoSubBody = (TextView) bindings[8];
    this.progressBar.setTag(null);
    this.ivImg.setTag(null);
    this.ivUpload.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The two groups sit in slots 4 and 6 and are kept by this class, because their visibility is
    // bound.
    this.loadingGroup = (Group) bindings[4];
    this.loadingGroup.setTag(null);
    this.shareGroup = (Group) bindings[6];
    this.shareGroup.setTag(null);
    this.tvCount.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public final boolean setVariable(int variableId, @Nullable final Object variable)   {
    boolean variableSet = true;
    if (61 == variableId) {
      setItem((ArtworkImgModel) variable);
    } else if (55 == variableId) {
      setSelected((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable final ArtworkImgModel Item) {
    this.item = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  @Override
  public final void setSelected(final boolean Selected) {
    this.selected = Selected;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(55);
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
    ArtworkImgModel item = this.item;
    boolean selected = this.selected;
    boolean ivPhoto2Clickable = true;
    java.lang.String tvCountText = null;
    // These locals have no initial value; every branch below assigns each of them before use.
    int itemLoadState;
    int notLoaded;
    int loaded;
    int itemLoadProgress;
    int shareGroupVisibility;

    if ((dirtyFlags & 0x7L) != 0) {
        // A missing item counts as load state 0, which is not loaded.
        if (item != null) {
          // read item.loadState
          itemLoadState = item.getLoadState();
        } else {
          itemLoadState = 0;
        }
        long itemDirtyFlags = dirtyFlags & 0x5L;
        if (itemDirtyFlags != 0) {
          // notLoaded follows the state only on an item pass; a selection-only pass leaves it 0.
          notLoaded = itemLoadState != 2 ? 1 : 0;
          if (itemDirtyFlags != 0) {
            if (notLoaded != 0) {
              dirtyFlags |= 0x100L;
            } else {
              dirtyFlags |= 0x80L;
            }
          }
        } else {
          notLoaded = 0;
        }
        // loaded is computed on every dirty pass, selection-only ones included, because ivUpload
        // needs it.
        loaded = itemLoadState == 2 ? 1 : 0;
        if ((dirtyFlags & 0x5L) != 0) {
          dirtyFlags |= loaded != 0 ? 80L : 40L;
        }
        if ((dirtyFlags & 0x7L) != 0) {
          if (loaded != 0) {
            // Marking 0x400 only when loaded lets ivUpload's visibility depend on selected just
            // for loaded items.
            dirtyFlags |= 0x400L;
          } else {
            dirtyFlags |= 0x200L;
          }
        }
        long progressDirtyFlags = dirtyFlags & 0x5L;
        // the share group stays invisible until the item has loaded
        shareGroupVisibility = progressDirtyFlags != 0 && loaded == 0 ? View.INVISIBLE : View.VISIBLE;
        if (progressDirtyFlags != 0) {
          if (item != null) {
            // read item.loadProgress
            itemLoadProgress = item.getLoadProgress();
          } else {
            itemLoadProgress = 0;
          }
          // read tvCount.getResources().getString(R.string.progress, item.loadProgress)
          tvCountText = tvCount.getResources().getString(R.string.progress, itemLoadProgress);
        } else {
          itemLoadProgress = 0;
        }
    } else {
      // Nothing is dirty, so none of these values is written below.
      itemLoadProgress = 0;
      shareGroupVisibility = 0;
      itemLoadState = 0;
      loaded = 0;
      notLoaded = 0;
      tvCountText = null;
    }
    int inProgress;
    // 0x100 is set only for items that have not loaded, and state 3 is left out, so every state
    // other than 2 and 3 counts as in progress.
    if ((dirtyFlags & 0x100L) != 0 && itemLoadState != 3) {
      inProgress = 1;
    } else {
      inProgress = 0;
    }
    boolean loadStateIsThree = (dirtyFlags & 0x8L) != 0 && itemLoadState == 3;
    boolean showIvPhoto4;
    if ((dirtyFlags & 0x400L) != 0) {
      // A selected item hides ivUpload even after it has loaded.
      showIvPhoto4 = !selected;
    } else {
      showIvPhoto4 = false;
    }
    long itemDirtyFlags = dirtyFlags & 0x5L;
    int loadingGroupVisibility;
    if (itemDirtyFlags != 0) {
      if (loaded == 0) {
        // A loaded item keeps ivImg clickable; an item that has not loaded is clickable only when
        // loadStateIsThree holds.
        ivPhoto2Clickable = loadStateIsThree;
      }
      // A loaded item never shows the loading group.
      if (notLoaded == 0) {
        inProgress = 0;
      }
      if (itemDirtyFlags != 0) {
        dirtyFlags |= inProgress != 0 ? 0x1000L : 0x800L;
      }
      // The loading group uses GONE and gives up its layout space. The share group and ivUpload
      // use INVISIBLE and keep theirs, so the layout does not jump.
      loadingGroupVisibility = inProgress != 0 ? View.VISIBLE : View.GONE;
    } else {
      // These defaults are not applied, because the 0x5 block below is skipped.
      loadingGroupVisibility = 0;
      ivPhoto2Clickable = false;
    }
    long photoDirtyFlags = dirtyFlags & 0x7L;
    int ivPhoto4Visibility;
    if (photoDirtyFlags != 0) {
      // An item that has not loaded hides ivUpload whatever the selection.
      if (loaded == 0) {
        showIvPhoto4 = false;
      }
      if (photoDirtyFlags != 0) {
        dirtyFlags |= showIvPhoto4 ? 0x4000L : 0x2000L;
      }
      // For example, a loaded, unselected item shows ivUpload; a loaded and selected item, or one
      // not loaded, gets INVISIBLE.
      ivPhoto4Visibility = showIvPhoto4 ? View.VISIBLE : View.INVISIBLE;
    } else {
      ivPhoto4Visibility = 0;
    }
    // A selection change alone (0x2) leaves progress, clickability and both groups untouched. Only
    // ivUpload below reacts to it.
    if ((dirtyFlags & 0x5L) != 0) {
      CircleProgressBindingAdapter.bindProgress(this.progressBar, itemLoadProgress);
      this.ivImg.setClickable(ivPhoto2Clickable);
      this.loadingGroup.setVisibility(loadingGroupVisibility);
      this.shareGroup.setVisibility(shareGroupVisibility);
      TextViewBindingAdapter.setText(this.tvCount, tvCountText);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Written on any dirty pass, selection-only ones included.
      this.ivUpload.setVisibility(ivPhoto4Visibility);
      // The Publish word under ivUpload shows and hides with it.
      getRoot().findViewById(R.id.tv_upload).setVisibility(ivPhoto4Visibility);
    }
  }
}
