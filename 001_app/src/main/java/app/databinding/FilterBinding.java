package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.DiscoverTabFilter;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for one filter tab label. selected is a primitive, so it reads false until setSelected is
 * called.
 */
public abstract class FilterBinding extends ViewDataBinding {
    @Bindable
    public boolean selected;
    @Bindable
    public DiscoverTabFilter filter;
    @NonNull
    public final MaterialTextView label;
    public FilterBinding(Object _bindingComponent, View _root
        , MaterialTextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }
    public abstract void setSelected(boolean selected);
    public abstract void setFilter(@Nullable DiscoverTabFilter filter);
}
