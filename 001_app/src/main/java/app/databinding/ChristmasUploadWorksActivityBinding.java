/*
 * Gives typed access to the views of an upload screen: an add image, a preview image, an included
 * toolbar binding, a pull-to-refresh container and a list. It also declares two bindable
 * variables, the hosting activity and a UI state object. Values enter only through the abstract
 * setters, which a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasUploadWorksActivity;

import app.viewstate.ChristmasUploadWorksUiState;

public abstract class ChristmasUploadWorksActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView addImage;
  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView previewImage;
  /**
   * The toolbar is a nested binding rather than a plain view, so its inner views are reached
   * through this field's own members.
   */
  @NonNull
  public final ChristmasWorksBinding toolbar;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView worksList;

  /**
   * Each field holds the last value given to its setter. Each stays null until the matching setter
   * runs.
   */
  @Bindable
  public ChristmasUploadWorksActivity mActivity;

  @Bindable
  public ChristmasUploadWorksUiState mViewModel;

  public abstract void setActivity(@Nullable ChristmasUploadWorksActivity Activity);
  public abstract void setViewModel(@Nullable ChristmasUploadWorksUiState ViewModel);

  public ChristmasUploadWorksActivityBinding(Object _bindingComponent, View _root
    , com.google.android.material.imageview.ShapeableImageView addImage
    , com.google.android.material.imageview.ShapeableImageView previewImage
    , ChristmasWorksBinding toolbar
    , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    , androidx.recyclerview.widget.RecyclerView worksList
  ) {
    // The 1 tells the base class to track one local observable field for this layout.
    super(_bindingComponent, _root, 1);
    this.addImage = addImage;
    this.previewImage = previewImage;
    this.toolbar = toolbar;
    this.refreshLayout = refreshLayout;
    this.worksList = worksList;
  }

}
