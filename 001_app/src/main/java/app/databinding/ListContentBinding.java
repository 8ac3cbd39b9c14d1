/*
 * Wraps a layout that exposes only its RecyclerView and binds no variables or observed fields, so
 * callers set adapters directly on recyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    public ListContentBinding(Object _bindingComponent, View _root, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}
