/*
 * Holds the views of a discover home screen (an app bar, four avatar images, a list, a spacer, a
 * title and a pager) and the variables its layout reads: a UI state, a login flag, a padding
 * observable and a click handler. The constructor passes a local field count of one to
 * ViewDataBinding, so one observable object can be watched for changes. The variables change only
 * through the abstract setters a concrete subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.padding.ContentPaddingObservable;
import app.ui.fragment.DiscoverFragment;
import app.ui.model.DiscoverUiState;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class HomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ShapeableImageView avatarOne;

  @NonNull
  public final ShapeableImageView avatarTwo;

  @NonNull
  public final ShapeableImageView avatarThree;

  @NonNull
  public final ShapeableImageView avatarFour;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ViewPager2 pager;

  /**
   * mLoggedIn starts false and the object fields start null until their setters run.
   */
  @Bindable
  public DiscoverUiState mThemeItem;

  @Bindable
  public boolean mLoggedIn;

  @Bindable
  public ContentPaddingObservable mProfile;

  @Bindable
  public DiscoverFragment.ClickHandler mFilterItem;

  /**
   * Views arrive already located in the inflated layout and are stored unchanged; the NonNull
   * annotations state that none of them is absent.
   */
  public HomeBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, ShapeableImageView avatarOne, ShapeableImageView avatarTwo,
      ShapeableImageView avatarThree, ShapeableImageView avatarFour, RecyclerView listView,
      Space spacer, MaterialTextView titleText, ViewPager2 pager) {
    // One local field slot is reserved, so a change in one observed object can trigger a rebind.
    super(_bindingComponent, _root, 1);
    this.appBar = appBar;
    this.avatarOne = avatarOne;
    this.avatarTwo = avatarTwo;
    this.avatarThree = avatarThree;
    this.avatarFour = avatarFour;
    this.listView = listView;
    this.spacer = spacer;
    this.titleText = titleText;
    this.pager = pager;
  }

  public abstract void setTheme(@Nullable DiscoverUiState theme);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setLoggedIn(boolean loggedIn);

  public abstract void setProfile(@Nullable ContentPaddingObservable profile);

  public abstract void setFilter(
      @Nullable DiscoverFragment.ClickHandler filter);
}
