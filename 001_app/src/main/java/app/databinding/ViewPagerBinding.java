/*
 * Exposes the single ViewPager2 of a layout as a final field; it declares no bindable variables
 * and tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  public ViewPagerBinding(Object _bindingComponent, View _root, ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.pager = pager;
  }
}
