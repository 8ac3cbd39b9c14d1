/*
 * Holds typed references to the views of a product screen and declares four bindable variables: a
 * product model, a title string and two boolean flags. Callers pass the inflated views to the
 * constructor, read the final view fields directly and push data through the abstract setters. A
 * subclass implements those setters and decides how each variable reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.model.ActivityProductModel;

public abstract class ActivityProductBinding extends ViewDataBinding {
  @NonNull
  public final com.github.xs93.checkableview.CheckableImageView checkOne;
  @NonNull
  public final com.github.xs93.checkableview.CheckableImageView checkTwo;
  @NonNull
  public final com.github.xs93.checkableview.CheckableImageView checkThree;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView coverImage;
  @NonNull
  public final android.widget.LinearLayout infoContainer;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView nameView;
  @NonNull
  public final android.widget.TextView priceView;
  @NonNull
  public final android.widget.TextView oldPriceView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tagView;
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDesc;

  /**
   * Each m-prefixed field holds the current value of one variable for the subclass to read when it
   * rebinds. The annotation marks it as an observable property of this binding.
   */
  @Bindable
  public ActivityProductModel mProduct;

  @Bindable
  public String mTitle;

  @Bindable
  public boolean mChecked;

  @Bindable
  public boolean mShowPrice;

  /**
   * The setters are abstract, so a subclass defines how a variable reaches the views and whether a
   * change schedules a rebind.
   */
  public abstract void setTitle(@Nullable String Title);
  public abstract void setChecked(boolean Checked);
  public abstract void setProduct(@Nullable ActivityProductModel Product);
  public abstract void setShowPrice(boolean ShowPrice);

  /**
   * The view arguments are stored unchanged in the matching final fields, so each field refers to
   * exactly the view the caller passed in.
   */
  public ActivityProductBinding(Object _bindingComponent, View _root
    , com.github.xs93.checkableview.CheckableImageView checkOne
    , com.github.xs93.checkableview.CheckableImageView checkTwo
    , com.github.xs93.checkableview.CheckableImageView checkThree
    , com.google.android.material.imageview.ShapeableImageView coverImage
    , android.widget.LinearLayout infoContainer
    , com.google.android.material.textview.MaterialTextView nameView
    , android.widget.TextView priceView
    , android.widget.TextView oldPriceView
    , com.google.android.material.textview.MaterialTextView tagView
    , com.google.android.material.textview.MaterialTextView tvDesc
  ) {
    // The 0 tells the base class that this layout tracks no local observable fields.
    super(_bindingComponent, _root, 0);
    this.checkOne = checkOne;
    this.checkTwo = checkTwo;
    this.checkThree = checkThree;
    this.coverImage = coverImage;
    this.infoContainer = infoContainer;
    this.nameView = nameView;
    this.priceView = priceView;
    this.oldPriceView = oldPriceView;
    this.tagView = tagView;
    this.tvDesc = tvDesc;
  }

}
