/*
 * Holds the views of a prompt-tag dialog layout: an action button, a title, a cover image, two
 * lists, a toolbar, an input counter and a divider. Two bindable values, a tag handler named
 * mSortOption and a keyword string, are stored by a subclass through setSortOption and setKeyword.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.dialog.PromptTagDialog;

public abstract class ToolbarListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialTextView inputCount;

  @NonNull
  public final View divider;

  @Bindable
  public PromptTagDialog.PromptTagHandler mSortOption;

  /**
   * Unlike the search screen's keyword field, this one has an abstract setter, so every concrete
   * subclass must implement the write.
   */
  @Bindable
  public String mKeyword;

  public ToolbarListBinding(Object _bindingComponent, View _root,
      MaterialButton actionButton, MaterialTextView titleText, ShapeableImageView coverImage,
      RecyclerView listOne, RecyclerView listTwo, MaterialToolbar toolbar,
      MaterialTextView inputCount, View divider) {
    // Registers no local observable fields; the constructor only keeps the eight views.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.coverImage = coverImage;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.toolbar = toolbar;
    this.inputCount = inputCount;
    this.divider = divider;
  }

  public abstract void setSortOption(
      @Nullable PromptTagDialog.PromptTagHandler sortOption);

  public abstract void setKeyword(@Nullable String keyword);
}
