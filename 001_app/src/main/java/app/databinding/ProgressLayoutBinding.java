/*
 * Abstract base binding for a layout with a LinearLayout container and a ProgressBar, bound to a
 * CommentItem view model that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.CommentItem;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  public CommentItem viewModel;

  public ProgressLayoutBinding(Object _bindingComponent, View _root,
      LinearLayout container, ProgressBar progressBar) {
    // Reserves one local field slot that a subclass can observe changes through.
    super(_bindingComponent, _root, 1);
    this.container = container;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable CommentItem viewModel);
}
