/*
 * Typed holder for a list dialog with back and action buttons, a recycler and an empty-state text,
 * plus bindable presenter and selectedIndex values written through subclass setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.ui.dialog.StyleFilterDialog;

public abstract class SelectionListBinding extends ViewDataBinding {

    @Bindable
    public StyleFilterDialog.StyleFilterListener presenter;
    @NonNull
    public final MaterialButton backButton;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * backButton and actionButton share a type, so swapping those arguments compiles but binds the
     * wrong button. The 0 registers no observable fields.
     */
    public SelectionListBinding(Object _bindingComponent, View _root, MaterialButton backButton, MaterialButton actionButton, RecyclerView recyclerView, MaterialTextView emptyText) {
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public abstract void setPresenter(@Nullable StyleFilterDialog.StyleFilterListener presenter);
    @NonNull
    public final MaterialTextView emptyText;

    public abstract void setSelectedIndex(int selectedIndex);
    /**
     * Reads as 0 until setSelectedIndex runs, which here cannot be told apart from an actual
     * first-item selection.
     */
    @Bindable
    public int selectedIndex;

}
