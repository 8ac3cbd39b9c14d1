package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * One selectable Lora card with a name and a check icon.
 */
public abstract class LoraItemBinding extends ViewDataBinding {
  @Bindable public com.pelnoren.bkfire.club.app.entity.Lora mLora;
  /**
   * This is a primitive, so it stays false until setSelected runs.
   */
  @Bindable public boolean mSelected;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cardView;
  @NonNull
  public final com.github.xs93.checkableview.CheckableImageView checkIcon;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView nameView;

  public LoraItemBinding(Object _bindingComponent, View _root
    , com.google.android.material.card.MaterialCardView cardView
    , com.github.xs93.checkableview.CheckableImageView checkIcon
    , com.google.android.material.textview.MaterialTextView nameView
  ) {
    // No fields are observed. Selection changes need setSelected.
    super(_bindingComponent, _root, 0);
    this.cardView = cardView;
    this.checkIcon = checkIcon;
    this.nameView = nameView;
  }

  public abstract void setLora(@Nullable com.pelnoren.bkfire.club.app.entity.Lora Lora);
  public abstract void setSelected(boolean Selected);
}
