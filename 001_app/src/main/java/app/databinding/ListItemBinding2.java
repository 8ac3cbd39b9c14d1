/*
 * Declares a data binding base for a list item with an image and a nested RecyclerView. It holds a
 * ContentPaddingObservable and a BranchShopFragment click handler as variables, and a generated
 * subclass implements the setters and refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import app.ui.fragment.BranchShopFragment;
import app.padding.ContentPaddingObservable;

public abstract class ListItemBinding2 extends ViewDataBinding {
    @Bindable
    public ContentPaddingObservable mData;
    @Bindable
    public BranchShopFragment.ClickHandler mHandler;
    @NonNull
    public final ShapeableImageView ivExamine;
    @NonNull
    public final RecyclerView recyclerView;
    public ListItemBinding2(Object _bindingComponent, View _root
        , ShapeableImageView ivExamine, RecyclerView recyclerView) {
        // Passing 1 to ViewDataBinding reserves one slot for an observable field whose changes can
        // trigger a rebind.
        super(_bindingComponent, _root, 1);
        this.ivExamine = ivExamine;
        this.recyclerView = recyclerView;
    }
    public abstract void setData(@Nullable ContentPaddingObservable item);
    public abstract void setHandler(@Nullable BranchShopFragment.ClickHandler handler);
    public abstract void refresh();
}
