/*
 * Abstract binding for one image cell: a single ShapeableImageView filled from a SinkListItemModel
 * given through setImageData.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.model.SinkListItemModel;

public abstract class ImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView imageView;

  @Bindable
  public SinkListItemModel imageData;

  public ImageBinding(Object _bindingComponent, View _root,
      ShapeableImageView imageView) {
    // One observable field slot lets changes inside the bound item mark the binding dirty.
    super(_bindingComponent, _root, 1);
    this.imageView = imageView;
  }

  public abstract void setImageData(@Nullable SinkListItemModel imageData);
}
