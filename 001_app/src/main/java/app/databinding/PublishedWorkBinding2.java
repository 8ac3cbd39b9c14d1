/*
 * Binds a published work card: the work's prompt goes into tvTitle, its image URL into ivCover,
 * and the selected flag picks a stroke color for the card. The bits are 0x1 for a new work, 0x2
 * for selection and 0x4 for full invalidation. executeBindings takes and clears them under the
 * lock, then uses mask 0x5 for the views driven by the work and mask 0x6 for the stroke. A
 * selection change therefore reloads no image and rewrites no title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.PublishedWork;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.image.ImageBindingAdapters;

public final class PublishedWorkBinding2 extends PublishedWorkItemBinding2  {

  /**
   * space_center has no binding expression and is found by id into slot 3.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.space_center, 3);
  }

  /**
   * Starts at -1, every bit set, until the constructor's invalidateAll sets 0x4.
   */
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final MaterialCardView cardView;

  public PublishedWorkBinding2(@NonNull final View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PublishedWorkBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the title and slot 1 the cover; the card in slot 0 is kept by this class for its
    // stroke.
    super(bindingComponent, root, (MaterialTextView) bindings[2], (ShapeableImageView) bindings[1]);
    final Space spaceCenter = (Space) bindings[3];
    this.tvTitle.setTag(null);
    this.ivCover.setTag(null);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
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
    if (112 == variableId) {
      setWork((PublishedWork) variable);
    } else if (84 == variableId) {
      // The Boolean is unboxed here, so passing null for this id throws a NullPointerException.
      setSelected((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setSelected(final boolean Selected) {
    // Stored before the bit is set, so the next pass reads the new value.
    this.selected = Selected;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }
  @Override
  public final void setWork(@Nullable final PublishedWork Work) {
    this.work = Work;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(112);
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
    java.lang.String workImgUrl1 = null;
    PublishedWork work = this.work;
    java.lang.String workPrompt2 = null;
    boolean selected = this.selected;
    int cardViewSelectedColorPrimaryColorTransparent3 = 0;
    ServiceImageInfo workImg4 = null;

    if ((dirtyFlags & 0x5L) != 0) {

        // With no work, or a work without an image, the title and the URL stay null.
        if (work != null) {
          // read work.prompt
          workPrompt2 = work.getPrompt();
          // read work.img
          workImg4 = work.getImg();
        }

        if (workImg4 != null) {
          // read work.img.url
          workImgUrl1 = workImg4.getUrl();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Bit 0x10 records a selected pass and bit 0x8 an unselected one, only in the local copy.
        if((dirtyFlags & 0x6L) != 0) {
            if(selected) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }
        }

        // read selected ? @color/theme_colorPrimary : @color/transparent
        cardViewSelectedColorPrimaryColorTransparent3 = ViewDataBinding.getColorFromResource(cardView, (selected) ? (R.color.theme_colorPrimary) : (R.color.transparent));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.tvTitle, workPrompt2);
      // The URL may be null here, and the last two arguments are passed as null.
      ImageBindingAdapters.loadImage(this.ivCover, workImgUrl1, null, null);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // Mask 0x6 covers a selection change or a full invalidation.
      this.cardView.setStrokeColor(cardViewSelectedColorPrimaryColorTransparent3);
    }
  }
}
