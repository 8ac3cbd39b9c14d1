/*
 * Holds the views of a work detail screen: a root layout, a comment input, an empty-state group,
 * six cover images, an image list, title and description texts, and a divider. Bindable values
 * carry the work UI state, an author click handler and comment text, and a subclass implements the
 * setters for the first two. The constructor only keeps the views it receives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.app.ui.activity.WorkDetailActivity;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.model.WorkDetailUiState;

public abstract class WorkDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so one call shows
   * or hides all of them together.
   */
  @NonNull
  public final Group emptyGroup;

  /**
   * The six covers are separate fields in fixed order, one to six, so code that fills them by
   * index must map each index to its field itself.
   */
  @NonNull
  public final ShapeableImageView coverOne;

  @NonNull
  public final ShapeableImageView coverTwo;

  @NonNull
  public final ShapeableImageView coverThree;

  @NonNull
  public final ShapeableImageView coverFour;

  @NonNull
  public final ShapeableImageView coverFive;

  @NonNull
  public final ShapeableImageView coverSix;

  @NonNull
  public final RecyclerView imageList;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView descText;

  @NonNull
  public final View divider;

  @Bindable
  public WorkDetailUiState mWorkModel;

  @Bindable
  public WorkDetailActivity.AuthorClickHandler mListener;

  /**
   * No setter is declared here for mCommentText. Only mWorkModel and mListener get abstract setters.
   */
  @Bindable
  public String mCommentText;

  public WorkDetailBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, AppCompatEditText searchInput, Group emptyGroup,
      ShapeableImageView coverOne, ShapeableImageView coverTwo, ShapeableImageView coverThree,
      ShapeableImageView coverFour, ShapeableImageView coverFive, ShapeableImageView coverSix,
      RecyclerView imageList, MaterialTextView titleText, MaterialTextView descText, View divider) {
    // Registers no local observable fields.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.emptyGroup = emptyGroup;
    this.coverOne = coverOne;
    this.coverTwo = coverTwo;
    this.coverThree = coverThree;
    this.coverFour = coverFour;
    this.coverFive = coverFive;
    this.coverSix = coverSix;
    this.imageList = imageList;
    this.titleText = titleText;
    this.descText = descText;
    this.divider = divider;
  }

  public abstract void setWorkModel(@Nullable WorkDetailUiState workModel);

  public abstract void setListener(@Nullable WorkDetailActivity.AuthorClickHandler listener);
}
