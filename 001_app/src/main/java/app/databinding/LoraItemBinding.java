/*
 * Represents a selectable card item that shows an image and a name for one Lora entity. The
 * current entity and selected flag are kept in public bindable fields with plain getters. The
 * abstract setters leave it to a subclass to store values and update the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoraItemBinding extends ViewDataBinding {
  /**
   * mLora stays null and mSelected stays false until their setters run.
   */
  @Bindable public com.pelnoren.bkfire.club.app.entity.Lora mLora;
  @Bindable public boolean mSelected;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;
  @NonNull
  public final com.github.xs93.checkableview.CheckableImageView img;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView name;

  public LoraItemBinding(Object _bindingComponent, View _root
    , com.google.android.material.card.MaterialCardView cardView
    , com.github.xs93.checkableview.CheckableImageView img
    , com.google.android.material.textview.MaterialTextView name
  ) {
    // The 0 tells the base class that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.img = img;
    this.name = name;
  }

  /**
   * The getters return the fields directly, so they show the last values written there. Before any
   * write, getLora returns null and getSelected returns false.
   */
  public com.pelnoren.bkfire.club.app.entity.Lora getLora() { return mLora; }
  public boolean getSelected() { return mSelected; }
  public abstract void setLora(@Nullable com.pelnoren.bkfire.club.app.entity.Lora Lora);
  public abstract void setSelected(boolean Selected);
}
