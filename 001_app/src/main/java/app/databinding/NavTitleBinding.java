/*
 * Binds a title bar, with a RecyclerView of pictures, to a ChooseImageDialog click handler stored
 * as artist. setArtist, or setVariable with id 19, stores the handler, marks bit 0x1 and schedules
 * a rebind. executeBindings attaches titleClickCallback to titleText whenever invalidateAll has
 * set bit 0x2, as on the first pass. A tap on titleText goes through ClickListener to
 * _internalCallbackOnClick, which reads artist at click time, so a handler set after binding still
 * takes effect.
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
import com.google.android.material.textview.MaterialTextView;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.ChooseImageDialog;

public final class NavTitleBinding extends ArtistListBinding implements ClickListener.ClickHandler {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.space_nav, 2);
    VIEW_ID_MAP.put(R.id.space_title, 3);
    VIEW_ID_MAP.put(R.id.txt_title, 4);
    VIEW_ID_MAP.put(R.id.rv_picture, 5);
  }

  @NonNull
  public final MaterialTextView titleText;

  @Nullable
  public final ClickListener titleClickCallback;

  public long dirtyFlags = -1L;

  public NavTitleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
  }

  private NavTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 is the RecyclerView handed to the parent; slots 2 to 4 are cast only into locals and
    // are not kept.
    super(bindingComponent, root, (RecyclerView) bindings[5]);
    Space navSpace = (Space) bindings[2];
    Space titleSpace = (Space) bindings[3];
    MaterialTextView titleLabel = (MaterialTextView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText = (MaterialTextView) bindings[1];
    this.titleText.setTag(null);
    setRootTag(root);
    // Source id 1 comes back to _internalCallbackOnClick, which ignores it because only one view
    // is clickable here.
    this.titleClickCallback = new ClickListener(this, 1);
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (19 == variableId) {
        setArtist((ChooseImageDialog.ChooseImageClickHandler) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setArtist(@Nullable ChooseImageDialog.ChooseImageClickHandler Artist) {
    this.artist = Artist;
    synchronized(this) {
        // Bit 0x1 is never read by executeBindings; the click path looks up artist only when a tap
        // happens.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        ViewUtils.setOnClick(this.titleText, null, this.titleClickCallback);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ChooseImageDialog.ChooseImageClickHandler artist = this.artist;
    if (artist != null) {
      // With no artist the tap is ignored; otherwise the handler's dialog is dismissed, allowing
      // state loss so the dismiss does not fail after the state has been saved.
      artist.getDialog().dismissAllowingStateLoss();
    }
  }
}
