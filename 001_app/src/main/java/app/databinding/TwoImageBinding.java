/*
 * Holds two shaped images and a text view from the layout_popup_window_desc layout, with a static
 * helper that inflates that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;

public abstract class TwoImageBinding extends ViewDataBinding {
  /**
   * The constant is 0 and is not read anywhere in this class.
   */
  public static final int NO_ID = 0;

  @NonNull
  public final ShapeableImageView imageA;

  @NonNull
  public final ShapeableImageView imageB;

  @NonNull
  public final MaterialTextView textValue;

  public TwoImageBinding(Object _bindingComponent, View _root,
      ShapeableImageView imageA, ShapeableImageView imageB, MaterialTextView textValue) {
    super(_bindingComponent, _root, 0);
    this.imageA = imageA;
    this.imageB = imageB;
    this.textValue = textValue;
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached view whose XML root layout params
    // are ignored, so the code that shows it must attach it and size it.
    return DataBindingUtil.inflate(inflater, R.layout.layout_popup_window_desc, null, false);
  }
}
