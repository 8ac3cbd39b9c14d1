package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of the discover works list (layout fragment_discover_works_list): the refresh
 * header, the refresh layout and the works list. It has no variables.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
    @NonNull
    public final MaterialHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    public RefreshListBinding(Object _bindingComponent, View _root, MaterialHeader refreshHeader,
            SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }
}
