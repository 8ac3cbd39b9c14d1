/*
 * Binds one art image style list item. An ArtImageStyleModel supplies the label text and the pin
 * icon, and a selected flag drives the background tints, text colour and weight, and the checked
 * state. Each setter stores its value, ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the views whose
 * inputs changed. Bit 0x1 marks the model, 0x2 the selection and 0x4 a full refresh, so the 0x5
 * mask fires on a model change or a full refresh and the 0x6 mask on a selection change or a full
 * refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle;
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import app.ui.TextBindingAdapters;

public final class ArtImageStyleItemBinding extends ArtStyleItemBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final MaterialTextView labelView;

  // dirty flag
  public long dirtyFlags = -1L;

  public ArtImageStyleItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
  }

  private ArtImageStyleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
     // Five tagged slots: 0 root, 1 content layout, 2 style image, 3 label, 4 pin icon.
     super(bindingComponent, root, (ConstraintLayout)bindings[0], (ShapeableImageView)bindings[4], (CheckableImageView)bindings[2]);

    // The tag of each mapped view is cleared once mapping is done, and setRootTag then ties this
    // binding to the root view.
    this.root.setTag(null);
    this.ivPinState.setTag(null);
    this.ivStyleImg.setTag(null);
    this.contentLayout = (ConstraintLayout)bindings[1];
    this.contentLayout.setTag(null);
    this.labelView = (MaterialTextView)bindings[3];
    this.labelView.setTag(null);
    this.setRootTag(root);
    // Calling invalidateAll here schedules a first pass, so every view is written once even before
    // any setter runs.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing is enough because 0x4 alone meets both the 0x5 and 0x6 masks,
      // so the next pass rewrites every view.
      dirtyFlags = 0x4L;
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
    // 46 is the id of the artStyle variable, 84 of the selected variable
    if (46 == variableId) {
      setArtStyle((ArtImageStyleModel)variable);
    }
    else if (84 == variableId) {
      setSelected((Boolean)variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setArtStyle(@Nullable ArtImageStyleModel ArtStyle) {
    this.artStyle = ArtStyle;
    synchronized(this) {
      // Only bit 0x1 is set, so the next pass rereads the pin state and name but leaves the tints,
      // colours and checked state alone.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(46);
    super.requestRebind();
  }

  @Override
  public final void setSelected(boolean Selected) {
    this.selected = Selected;
    synchronized(this) {
      // For example, flipping selected from false to true sets 0x2. The next pass then rewrites
      // both tints, the image background, its checked state, the bold text and the label colour,
      // but not the pin icon or the name.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(84);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a setter that runs during this pass marks its bit
    // again and gets a later pass, instead of losing its change.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String artStyleImageStyleName = null;
    Drawable artStylePinnedDrawable = null;
    ArtImageStyleModel artStyle = this.artStyle;
    boolean artStylePinned = false;
    ArtImageStyle artStyleImageStyle = null;
    boolean selected = this.selected;
    int rootColor = 0;
    int labelViewColor = 0;
    int checkIconColor = 0;
    int contentLayoutColor = 0;

    if ((dirtyFlags & 0x5L) != 0) {



        // With a null model, pinned stays false and the name stays null. The pin icon then gets
        // the normal drawable, resolved through its own context, and the label gets null text.
        if (artStyle != null) {
            // read artStyle.pinned
            artStylePinned = artStyle.getPinned();
            // read artStyle.imageStyle
            artStyleImageStyle = artStyle.getImageStyle();
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(artStylePinned) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read artStyle.pinned ? @drawable/ic_image_style_pinned_top_checked : @drawable/ic_image_style_pinned_top_normal
        artStylePinnedDrawable = AppCompatResources.getDrawable(this.ivPinState.getContext(), artStylePinned ? R.drawable.ic_image_style_pinned_top_checked : R.drawable.ic_image_style_pinned_top_normal);
        if (artStyleImageStyle != null) {
            // read artStyle.imageStyle.name
            artStyleImageStyleName = artStyleImageStyle.getName();
        }
    }
    // Each colour is read through the view that will receive it, so the resource resolves in that
    // view's context.
    if ((dirtyFlags & 0x6L) != 0) {
        if ((dirtyFlags & 0x6L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x1540L;
            }
            else {
                    dirtyFlags |= 0xaa0L;
            }
        }


        // read selected ? @color/color_ffd13a : @color/color_4a4a61
        rootColor = selected ? getColorFromResource(this.root, R.color.color_ffd13a) : getColorFromResource(this.root, R.color.color_4a4a61);


        // read selected ? @color/color_ffd13a : @color/color_bfffffff
        labelViewColor = selected ? getColorFromResource(labelView, R.color.color_ffd13a) : getColorFromResource(labelView, R.color.color_bfffffff);


        // read selected ? @color/color_77673a : @color/color_2b2b39
        checkIconColor = selected ? getColorFromResource(ivStyleImg, R.color.color_77673a) : getColorFromResource(ivStyleImg, R.color.color_2b2b39);


        // read selected ? @color/color_554c3a : @color/color_4a4a61
        contentLayoutColor = selected ? getColorFromResource(contentLayout, R.color.color_554c3a) : getColorFromResource(contentLayout, R.color.color_4a4a61);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // Background tint lists need API 21. Below it, the root and content layout keep their
        // existing tint while the other selection views still update.
        if(getBuildSdkInt() >= 21) {

            this.root.setBackgroundTintList(Converters.convertColorToColorStateList(rootColor));
            this.contentLayout.setBackgroundTintList(Converters.convertColorToColorStateList(contentLayoutColor));
        }

        ViewBindingAdapter.setBackground(this.ivStyleImg, Converters.convertColorToDrawable(checkIconColor));
        this.ivStyleImg.setChecked(selected);
        TextBindingAdapters.setBoldText(this.labelView, selected);
        this.labelView.setTextColor(labelViewColor);
    }
    // Both blocks can run in one pass after invalidateAll. They touch different properties of
    // labelView (text here, colour and weight above), so their order does not matter.
    if ((dirtyFlags & 0x5L) != 0) {
        ImageViewBindingAdapter.setImageDrawable(this.ivPinState, artStylePinnedDrawable);
        TextViewBindingAdapter.setText(this.labelView, artStyleImageStyleName);
    }
  }
}
