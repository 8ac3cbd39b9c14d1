/*
 * Abstract binding for an image cropping screen holding a crop view, a preview image, a strength
 * control, a recycler and a toolbar. The one bindable value is a listener from CropImageActivity
 * that a subclass wires into the views through setCropListener; the views are fixed once the
 * constructor stores them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.app.ui.activity.CropImageActivity;
import com.pelnoren.bkfire.club.app.ui.widget.RedrawStrengthView;
import com.github.xs93.crop.image.CropImageView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class CropImageBinding extends ViewDataBinding {
  /**
   * This contentLayout is a separate argument from the _root passed to the superclass; the code does not
   * tie the two together.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final RedrawStrengthView strengthView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Starts null until setCropListener runs, so bound handlers have no listener to call before
   * that.
   */
  @Bindable
  public CropImageActivity.StrengthListener cropListener;

  public CropImageBinding(Object _bindingComponent, View _root,
      ConstraintLayout contentLayout, CropImageView cropImage, ShapeableImageView previewImage,
      RedrawStrengthView strengthView, RecyclerView recycler, MaterialToolbar toolbar) {
    // No observable fields are watched; the listener reaches the views only through its setter.
    super(_bindingComponent, _root, 0);
    this.contentLayout = contentLayout;
    this.cropImage = cropImage;
    this.previewImage = previewImage;
    this.strengthView = strengthView;
    this.recycler = recycler;
    this.toolbar = toolbar;
  }

  public abstract void setCropListener(@Nullable CropImageActivity.StrengthListener cropListener);
}
