/*
 * Binds one dated item into a list row that exposes only a date text view. setItem, implemented by
 * a subclass, is how the item reaches that view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.DatedItem;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvDate;

  @Bindable
  public DatedItem mItem;

  public abstract void setItem(@Nullable DatedItem Item);

  public TextItemBinding(Object _bindingComponent, View _root
    , com.google.android.material.textview.MaterialTextView tvDate
  ) {
    // The 0 tells the base class that no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.tvDate = tvDate;
  }

}
