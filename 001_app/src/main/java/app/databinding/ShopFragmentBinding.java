/*
 * Declares the abstract binding for the shop list screen. It exposes a RecyclerView and a header
 * Space and holds a ContentPaddingObservable in mItem, and a generated subclass implements the
 * setters for handler, user and item.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment;

import app.padding.ContentPaddingObservable;

/**
 * Base for the shop list with a sHeader, holding the ContentPaddingObservable in mItem.
 */
public abstract class ShopFragmentBinding extends ViewDataBinding {
    @Bindable
    public ContentPaddingObservable mItem;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final android.widget.Space sHeader;
    public ShopFragmentBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerView, android.widget.Space sHeader) {
        // Passing 1 reserves one slot for an observed field, so changes that field reports can
        // trigger a rebind without a setter call.
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.sHeader = sHeader;
    }
    public abstract void setHandler(@Nullable ShopFragment.ShopActions handler);
    public abstract void setUser(@Nullable UserInfo user);
    public abstract void setItem(@Nullable ContentPaddingObservable item);
}
