/*
 * Holds typed references to the views of an artwork details screen and the variables its layout
 * expressions read: a loading flag, the artwork record, two UI state objects and a navigator from
 * the results activity. Views are fixed once by the constructor and never change, since every view
 * field is final. The variables change only through the abstract setters, which a concrete
 * subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.model.ArtworkGenerateUiState;
import app.ui.model.ArtworkResultDetailsUiState;

import com.pelnoren.bkfire.club.app.database.entity.ArtworkInfo;
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity;
import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ArtworkDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout tryAgainLayout;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final CircleProgressBar progress;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final MaterialTextView titleMain;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final MaterialButton likeButton;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final TextView footerOne;

  @NonNull
  public final TextView tvRegenerateHint;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Bindable marks these as properties whose changes can be reported by id; bindingLoading starts
   * false and the object fields start null until a setter runs.
   */
  @Bindable
  public boolean bindingLoading;

  @Bindable
  public ArtworkInfo artworkInfo;

  @Bindable
  public ArtworkGenerateUiState commentItem;

  @Bindable
  public ArtworkResultDetailsUiState shareItem;

  @Bindable
  public ArtworkResultDetailsActivity.MainNavigator detailsState;

  /**
   * Stores each view it is handed in a final field, in argument order, so callers must pass views
   * in exactly the declared sequence: the first ConstraintLayout becomes tryAgainLayout and the
   * footerTwo argument becomes tvRegenerateHint.
   */
  public ArtworkDetailsBinding(Object _bindingComponent, View _root,
      ConstraintLayout root, ConstraintLayout content, ConstraintLayout footer,
      CircleProgressBar progress, FrameLayout frame, ShapeableImageView cover,
      ShapeableImageView avatar, RecyclerView list, TextView titleOne, TextView titleTwo,
      MaterialTextView titleMain, TextView subtitle, MaterialButton likeButton,
      MaterialButton shareButton, TextView footerOne, TextView footerTwo, ViewPager2 pager) {
    // A local field count of zero means this binding registers no observable fields, so it gets no
    // field-change callbacks.
    super(_bindingComponent, _root, 0);
    this.tryAgainLayout = root;
    this.content = content;
    this.footer = footer;
    this.progress = progress;
    this.flBannerContainer = frame;
    this.cover = cover;
    this.avatar = avatar;
    this.list = list;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleMain = titleMain;
    this.subtitle = subtitle;
    this.likeButton = likeButton;
    this.shareButton = shareButton;
    this.footerOne = footerOne;
    this.tvRegenerateHint = footerTwo;
    this.pager = pager;
  }

  /**
   * The object setters accept null, so layout expressions that read these variables have to handle
   * a missing value.
   */
  public abstract void setLoading(boolean loading);

  public abstract void setArtworkInfo(@Nullable ArtworkInfo artworkInfo);

  public abstract void setCommentItem(
      @Nullable ArtworkResultDetailsUiState shareItem);

  public abstract void setShareItem(
      @Nullable ArtworkGenerateUiState commentItem);

  public abstract void setDetailsState(
      @Nullable ArtworkResultDetailsActivity.MainNavigator detailsState);
}
