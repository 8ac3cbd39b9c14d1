/*
 * Abstract binding for the notice screen: two checked-text tabs, a divider and a ViewPager2, with
 * bindable unread, user info and NoticeActivity.NoticeCallback presenter fields. Subclasses
 * implement the four setters, including setContentPadding, which takes a ContentPaddingObservable
 * that has no field in this class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.NoticeActivity;
import app.padding.ContentPaddingObservable;

public abstract class NoticeBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatCheckedTextView firstTab;

  @NonNull
  public final AppCompatCheckedTextView secondTab;

  @NonNull
  public final ViewPager2 pager;

  @Bindable
  public boolean mUnread;

  @Bindable
  public UserInfo mUserInfo;

  @Bindable
  public NoticeActivity.NoticeCallback mPresenter;

  public NoticeBinding(Object _bindingComponent, View _root,
      View divider, AppCompatCheckedTextView firstTab, AppCompatCheckedTextView secondTab,
      ViewPager2 pager) {
    // Passes 1 as the count of observable fields the base watches. setContentPadding is the only
    // setter here that takes an observable type.
    super(_bindingComponent, _root, 1);
    this.divider = divider;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.pager = pager;
  }

  /**
   * Subclasses implement these setters to store the value into the matching m-prefixed field.
   */
  public abstract void setUnread(boolean unread);

  public abstract void setContentPadding(@Nullable ContentPaddingObservable contentPadding);

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public abstract void setPresenter(@Nullable NoticeActivity.NoticeCallback presenter);
}
