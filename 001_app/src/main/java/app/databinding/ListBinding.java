/*
 * Wraps a layout whose only referenced view is a RecyclerView. It has no bindable variables, so
 * callers use it just to reach recyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView recyclerView;

    public ListBinding(Object _bindingComponent, View _root, RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
