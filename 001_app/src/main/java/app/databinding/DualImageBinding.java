/*
 * Exposes the two image views and the divider of a side-by-side layout. It also has public
 * bindable fields for a padding observable and a guide model. No setters are declared, so code
 * that uses those fields assigns them directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.NewbieGuideModel;
import app.padding.ContentPaddingObservable;

public abstract class DualImageBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView leftImage;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView rightImage;
  @NonNull
  public final android.view.View divider;

  @Bindable
  public ContentPaddingObservable mImageEvent;

  @Bindable
  public NewbieGuideModel mImageState;

  public DualImageBinding(Object _bindingComponent, View _root
    , com.google.android.material.imageview.ShapeableImageView leftImageView
    , com.google.android.material.imageview.ShapeableImageView rightImage
    , android.view.View divider
  ) {
    // The 1 tells the base class to track one local observable field for this layout.
    super(_bindingComponent, _root, 1);
    this.leftImage = leftImageView;
    this.rightImage = rightImage;
    this.divider = divider;
  }

}
