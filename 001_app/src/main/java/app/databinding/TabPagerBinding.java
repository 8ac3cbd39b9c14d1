/*
 * Pairs a TabLayout with a ViewPager2 from one layout and exposes both as final fields, with no
 * bindable variables; this class does not link the tabs to the pages.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public TabPagerBinding(Object _bindingComponent, View _root, TabLayout tabs, ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.tabs = tabs;
    this.pager = pager;
  }
}
