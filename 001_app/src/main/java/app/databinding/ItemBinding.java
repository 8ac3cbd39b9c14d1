/*
 * Abstract binding for one notification row: an image, a title, a subtitle and a divider, all
 * filled from the NotificationModel passed to setItemData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model.NotificationModel;

public abstract class ItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View because the row only needs to show, hide or place it, not call widget
   * methods on it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView itemImage;

  @NonNull
  public final MaterialTextView itemTitle;

  @NonNull
  public final MaterialTextView itemSubtitle;

  @Bindable
  public NotificationModel itemData;

  public ItemBinding(Object _bindingComponent, View _root, View divider,
      ShapeableImageView itemImage, MaterialTextView itemTitle, MaterialTextView itemSubtitle) {
    // No observable fields, so edits to the model appear only after setItemData is called again.
    super(_bindingComponent, _root, 0);
    this.divider = divider;
    this.itemImage = itemImage;
    this.itemTitle = itemTitle;
    this.itemSubtitle = itemSubtitle;
  }

  public abstract void setItemData(@Nullable NotificationModel itemData);
}
