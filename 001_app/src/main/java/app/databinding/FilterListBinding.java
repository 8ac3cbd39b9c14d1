/*
 * Holds the confirm button and item list of a report options layout. It declares two bindable
 * variables, a UI state for the options and a click handler. These reach the views only through a
 * subclass's implementations of the two setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.ArtReportDialog;
import app.ui.model.ArtReportUiState;

public abstract class FilterListBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton confirmButton;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemList;

  /**
   * Both fields stay null until their setters run, so a subclass must handle a missing state or
   * handler when it binds.
   */
  @Bindable
  public ArtReportUiState mOptions;

  @Bindable
  public ArtReportDialog.ClickHandler mFilter;

  public abstract void setOptions(@Nullable ArtReportUiState Options);
  public abstract void setFilter(@Nullable ArtReportDialog.ClickHandler Filter);

  public FilterListBinding(Object _bindingComponent, View _root
    , com.google.android.material.button.MaterialButton confirmButton
    , androidx.recyclerview.widget.RecyclerView itemList
  ) {
    // The 0 tells the base class that no local observable fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.itemList = itemList;
  }

}
