/*
 * Typed holder for a published-works screen: a work list, an empty view, a toolbar and a title,
 * plus bindable viewModel and presenter set through subclass setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.app.ui.activity.PublishedWorkActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

import app.ui.model.PublishedWorkUiState;

public abstract class PublishedWorkBinding3 extends ViewDataBinding {

    /**
     * Both variables stay null until their setters run.
     */
    @Bindable
    public PublishedWorkUiState viewModel;
    @Bindable
    public PublishedWorkActivity.PublishedWorkHandler presenter;
    @NonNull
    public final RecyclerView workList;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * emptyView is typed as a plain View, so any view class at that position is accepted. The 0
     * passed to ViewDataBinding registers no observable fields.
     */
    public PublishedWorkBinding3(Object _bindingComponent, View _root, RecyclerView workList, View emptyView, MaterialToolbar toolbar, MaterialTextView titleNav) {
        super(_bindingComponent, _root, 0);
        this.workList = workList;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.titleNav = titleNav;
    }

    public abstract void setViewModel(@Nullable PublishedWorkUiState viewModel);

    public abstract void setPresenter(@Nullable PublishedWorkActivity.PublishedWorkHandler presenter);
    @NonNull
    public final View emptyView;
    @NonNull
    public final MaterialTextView titleNav;

}
