/*
 * Declares the abstract binding for a layout that exposes one ViewPager2 and no variables. Passing
 * 0 to ViewDataBinding tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewPagerBinding4 extends ViewDataBinding {
    @NonNull
    public final ViewPager2 viewPager;
    public ViewPagerBinding4(Object _bindingComponent, View _root
        , ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.viewPager = viewPager;
    }
}
