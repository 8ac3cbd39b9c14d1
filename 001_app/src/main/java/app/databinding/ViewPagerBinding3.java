/*
 * Holds a RecyclerView and a ViewPager2 with no bindable variables or setters, so the binding only
 * exposes the two views kept by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding3 extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 pager;

  public ViewPagerBinding3(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.pager = pager;
  }
}
