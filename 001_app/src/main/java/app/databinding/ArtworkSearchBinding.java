/*
 * Holds the views of an artwork search screen: back and style-filter icons, confirm and reset
 * buttons, a mask view, the search input, a history list with its container, a style list, a
 * result list, and filter and sort counters. Bindable values carry a padding presenter, a click
 * handler, the sort and filter types and a keyword. A subclass writes them through the abstract
 * setters. The constructor only stores the views it is given.
 */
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

public abstract class ArtworkSearchBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivStyleFilter;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnReset;

  @NonNull
  public final View viewMask;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView styleList;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final ConstraintLayout styleFilterContainer;

  @NonNull
  public final MaterialTextView tvFilterCount;

  @NonNull
  public final MaterialTextView tvSortCount;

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
   * No abstract setter is declared for mKeyword, so it is written only through the field itself or
   * through something a subclass adds.
   */
  @Bindable
  public String mKeyword;

  public ArtworkSearchBinding(Object _bindingComponent, View _root,
      ShapeableImageView ivBack, ShapeableImageView ivStyleFilter, MaterialButton btnConfirm,
      MaterialButton btnReset, View viewMask, AppCompatEditText searchInput,
      LinearLayout historyContainer, RecyclerView historyList, RecyclerView styleList,
      RecyclerView rvSearchResult, Space spaceTop, ConstraintLayout styleFilterContainer, MaterialTextView tvFilterCount,
      MaterialTextView tvSortCount) {
    // Registers one local observable field, unlike the item bindings in this package that pass
    // zero, so one observed object's changes can drive a rebind.
    super(_bindingComponent, _root, 1);
    this.ivBack = ivBack;
    this.ivStyleFilter = ivStyleFilter;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.viewMask = viewMask;
    this.searchInput = searchInput;
    this.historyContainer = historyContainer;
    this.historyList = historyList;
    this.styleList = styleList;
    this.rvSearchResult = rvSearchResult;
    this.spaceTop = spaceTop;
    this.styleFilterContainer = styleFilterContainer;
    this.tvFilterCount = tvFilterCount;
    this.tvSortCount = tvSortCount;
  }

  public abstract void setPresenter(
      @Nullable ContentPaddingObservable presenter);

  public abstract void setListener(@Nullable ArtworkSearchActivity.ClickHandler listener);

  /**
   * Takes a primitive int, so a sort type can never be cleared to null; passing 0 returns the
   * field to the value it starts with.
   */
  public abstract void setSortType(int sortType);

  public abstract void setFilterType(int filterType);
}
