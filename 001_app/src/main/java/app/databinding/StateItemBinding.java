/*
 * Item binding for a WorkStyleFilterVO with a selected flag. It exposes no view fields, and
 * concrete subclasses implement setItem and setSelected to update the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.WorkStyleFilterVO;

public abstract class StateItemBinding extends ViewDataBinding {
    @Bindable
    public WorkStyleFilterVO item;
    @Bindable
    public boolean selected;

    public StateItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSelected(boolean selected);

    public abstract void setItem(@Nullable WorkStyleFilterVO item);
}
