/*
 * Concrete binding that wires a card layout to a single boolean: setChecked or setVariable marks a
 * dirty bit and schedules a rebind, and executeBindings later swaps the icon drawable and the
 * label text in one pass. Construction maps the inflated views into a three-slot array, clears
 * their binding tags, tags the root and forces a first full bind. The setters and executeBindings
 * touch dirtyFlags only under the object's lock, so a change made while a bind runs is not lost.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import org.libpag.PAGView;

/**
 * Binds a card holding an icon and a PAG view. The icon shows the pause drawable while checked and
 * the play drawable otherwise; icon and checked come from FeatureItemBinding.
 */
public final class PagPlayBinding extends FeatureItemBinding {
  @Nullable
  public static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Bit 0x1 means checked changed and 0x2 means a full invalidate; the initial -1 has all bits
   * set, but the constructor's invalidateAll replaces it with 2 before any bind runs.
   */
  public long dirtyFlags = -1L;

  static {
    // Only the PAG view is located by id and lands in slot 2; slots 0 and 1, the card and the
    // icon, are filled by mapBindings from the views' binding tags.
    viewIds.put(R.id.pag_image_view, 2);
  }

  public PagPlayBinding(@NonNull View rootView, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the view tree once and returns three entries in the order the private
    // constructor casts them: 0 card, 1 icon, 2 PAG view.
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, viewIds));
  }

  private PagPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ShapeableImageView) bindings[1], (PAGView) bindings[2]);
    // Clearing the tags used for mapping stops them from being read as bindings later; setRootTag
    // then records this binding on the root so it can be fetched from the view.
    this.icon.setTag(null);
    MaterialCardView rs = (MaterialCardView) bindings[0];
    rs.setTag(null);
    setRootTag(root);
    // Schedules the first bind so the icon matches the initial checked value.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, dropping any pending bit; 2 alone is enough because
      // executeBindings redraws when either 0x1 or 0x2 is set.
      dirtyFlags = 2;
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
    if (56 == variableId) {
      // Unboxing cast: a null or non-Boolean variable throws here instead of returning false.
      setChecked((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setChecked(boolean checked) {
    this.checked = checked;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    // Uses the same id that setVariable accepts, so listeners on this binding learn of the change;
    // requestRebind then queues executeBindings.
    notifyPropertyChanged(56);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear happen in one locked step, so a setChecked arriving mid-bind sets a
      // fresh bit and gets its own pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean value = this.checked;
    android.graphics.drawable.Drawable iconAndroidDrawableSvgIcMagicRoomPagPauseIconAndroidDrawableSvgIcMagicRoomPagPlayJavaLangObjectNull = null;

    // Example: setChecked(false) after a bind leaves flags at 0x1; 0x1 & 0x3 is nonzero, so the
    // play drawable is loaded; with flags 0 the views are left untouched.
    if ((dirtyFlags & 0x3L) != 0) {

        if ((dirtyFlags & 0x3L) != 0) {
            if(value) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


        // read checked ? @drawable/svg_ic_magic_room_pag_pause : @drawable/svg_ic_magic_room_pag_play
        iconAndroidDrawableSvgIcMagicRoomPagPauseIconAndroidDrawableSvgIcMagicRoomPagPlayJavaLangObjectNull = ((value) ? (AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_ic_magic_room_pag_pause)) : (AppCompatResources.getDrawable(icon.getContext(), R.drawable.svg_ic_magic_room_pag_play)));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        ImageViewBindingAdapter.setImageDrawable(this.icon, iconAndroidDrawableSvgIcMagicRoomPagPauseIconAndroidDrawableSvgIcMagicRoomPagPlayJavaLangObjectNull);
        // The word beside the play/pause shape names what a tap does, as the shape shows.
        ((android.widget.TextView) getRoot().findViewById(R.id.magic_room_play_word)).setText(value ? R.string.word_pause : R.string.word_play);
    }
  }
}
