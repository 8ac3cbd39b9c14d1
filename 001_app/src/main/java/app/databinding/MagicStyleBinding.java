/*
 * Abstract binding for a selectable style card that holds a card view, a checkable image and a PAG
 * animation view, driven by a bindable MagicImageStyle and a selected flag. Subclasses implement
 * setStyle and setSelected to store the values and update these views. isSelected only returns the
 * stored flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.MagicImageStyle;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.card.MaterialCardView;

import org.libpag.PAGImageView;

public abstract class MagicStyleBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final CheckableImageView checkImage;

  @NonNull
  public final PAGImageView animationView;

  @Bindable
  public MagicImageStyle style;

  @Bindable
  public boolean selected;

  public MagicStyleBinding(Object _bindingComponent, View _root,
      MaterialCardView cardView, CheckableImageView checkImage, PAGImageView animationView) {
    // The 0 means no observable fields are watched, so changes reach the views only through the
    // two setters.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.checkImage = checkImage;
    this.animationView = animationView;
  }

  public abstract void setStyle(@Nullable MagicImageStyle style);

  public boolean isSelected() {
    return selected;
  }

  public abstract void setSelected(boolean selected);
}
