package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.app.ui.activity.ArtworkSearchActivity;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.padding.ContentPaddingObservable;

/**
 * Base binding for the artwork search screen. It has input, result, history and suggestion lists,
 * plus bound sort, filter and keyword values.
 */
public abstract class ArtworkSearchBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView clearButton;

  @NonNull
  public final ShapeableImageView backButton;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView suggestList;

  @NonNull
  public final Space spacer;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView hintText;

  @Bindable
  public ContentPaddingObservable mPresenter;

  @Bindable
  public ArtworkSearchActivity.ClickHandler listener;

  /**
   * sortType and filterType are primitive ints and read 0 until set.
   */
  @Bindable
  public int sortType;

  @Bindable
  public int filterType;

  /**
   * No setter is declared here for mKeyword.
   */
  @Bindable
  public String mKeyword;

  /**
   * Three RecyclerViews and two ShapeableImageViews share types. A swapped argument compiles and
   * binds the wrong view, so the order must match the subclass call.
   */
  public ArtworkSearchBinding(Object _bindingComponent, View _root,
      ShapeableImageView clearButton, ShapeableImageView backButton, MaterialButton searchButton,
      MaterialButton cancelButton, View divider, AppCompatEditText searchInput,
      LinearLayout tagContainer, RecyclerView resultList, RecyclerView historyList,
      RecyclerView suggestList, Space spacer, ConstraintLayout root, MaterialTextView titleText,
      MaterialTextView hintText) {
    // Reserves one observable field slot. The subclass decides which bound object it watches.
    super(_bindingComponent, _root, 1);
    this.clearButton = clearButton;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.searchInput = searchInput;
    this.tagContainer = tagContainer;
    this.resultList = resultList;
    this.historyList = historyList;
    this.suggestList = suggestList;
    this.spacer = spacer;
    this.root = root;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  public abstract void setPresenter(
      @Nullable ContentPaddingObservable presenter);

  public abstract void setListener(@Nullable ArtworkSearchActivity.ClickHandler listener);

  public abstract void setSortType(int sortType);

  public abstract void setFilterType(int filterType);
}
