/*
 * Holds a title text and a container frame for a recommended product in a welcome dialog. It has
 * two bindable values, the product and the dialog's click handler, that a subclass stores through
 * its setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.RecommendProduct;
import com.google.android.material.textview.MaterialTextView;

import app.ui.dialog.WelcomeDialog;

public abstract class RecommendProductBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final FrameLayout container;

  @Bindable
  public RecommendProduct mRecommendProduct;

  @Bindable
  public WelcomeDialog.WelcomeClickHandler mClickListener;

  public RecommendProductBinding(Object _bindingComponent, View _root,
      MaterialTextView titleText, FrameLayout container) {
    // Registers no local observable fields; both values are nullable in their setters.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.container = container;
  }

  public abstract void setRecommendProduct(
      @Nullable RecommendProduct recommendProduct);

  public abstract void setClickListener(
      @Nullable WelcomeDialog.WelcomeClickHandler clickListener);
}
