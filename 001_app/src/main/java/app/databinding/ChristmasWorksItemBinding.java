/*
 * Abstract binding for one artwork list item: a card with cover, title, author, date and a
 * selection box, driven by a ChristmasWorks entry and the MyArtworksFragment that owns the list. A
 * subclass fills the views whenever either setter supplies a new value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import christmas.ui.fragment.MyArtworksFragment;

public abstract class ChristmasWorksItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView authorText;

  @NonNull
  public final MaterialTextView dateText;

  /**
   * A checked-state text view whose checked flag is independent of the card's own state.
   */
  @NonNull
  public final AppCompatCheckedTextView selectBox;

  @Bindable
  public ChristmasWorks works;

  /**
   * The fragment itself is held as a variable, so each item binding keeps a reference to it for as
   * long as the binding lives.
   */
  @Bindable
  public MyArtworksFragment status;

  public ChristmasWorksItemBinding(Object _bindingComponent, View _root,
      MaterialCardView cardView, ShapeableImageView coverImage, MaterialTextView titleText,
      MaterialTextView authorText, MaterialTextView dateText,
      AppCompatCheckedTextView selectBox) {
    // With no observable field slots, a change inside a ChristmasWorks object shows only after
    // setWorks is called again.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.authorText = authorText;
    this.dateText = dateText;
    this.selectBox = selectBox;
  }

  public abstract void setWorks(@Nullable ChristmasWorks works);

  public abstract void setStatus(@Nullable MyArtworksFragment status);
}
