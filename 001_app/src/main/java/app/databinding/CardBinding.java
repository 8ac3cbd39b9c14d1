/*
 * Abstract data-binding base for a dialog card layout. It holds final references to two text
 * views, two frame containers, two shaped images and a footer text, plus one bindable listener
 * slot. The generated subclass implements setClickHandler and does the actual binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.dialog.VipAlertDialog;

public abstract class CardBinding extends ViewDataBinding {

  @Bindable
  @Nullable public VipAlertDialog.VipAlertListener clickHandler;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flCustomContent;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ShapeableImageView ivNeutral;

  @NonNull
  public final TextView footerView;

  public CardBinding(
      Object bindingComponent,
      View root,
      TextView titleView,
      TextView subtitleView,
      FrameLayout leftContainer,
      FrameLayout rightContainer,
      ShapeableImageView leftImage,
      ShapeableImageView rightImage,
      TextView footerView) {
    // The trailing 0 tells ViewDataBinding that this layout watches no observable fields, so no
    // change listeners are ever registered.
    super(bindingComponent, root, 0);

    this.btnPositive = titleView;
    this.btnNegative = subtitleView;
    this.flContent = leftContainer;
    this.flCustomContent = rightContainer;
    this.ivLogo = leftImage;
    this.ivNeutral = rightImage;
    this.footerView = footerView;
  }

  /**
   * Abstract, so the generated implementation decides how a listener reaches the views; null is
   * allowed.
   */
  public abstract void setClickHandler(@Nullable VipAlertDialog.VipAlertListener clickHandler);
}
