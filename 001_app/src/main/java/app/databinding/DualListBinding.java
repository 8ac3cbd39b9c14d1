package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding of the chat suggestion panel (layout layout_chat_suggestion): the content layout
 * with the suggestion list and the tab list. It has no variables.
 */
public abstract class DualListBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final RecyclerView rvSuggestion;

    @NonNull
    public final RecyclerView rvTab;

    public DualListBinding(Object _bindingComponent, View _root, ConstraintLayout clContent,
            RecyclerView rvSuggestion, RecyclerView rvTab) {
        super(_bindingComponent, _root, 0);
        this.clContent = clContent;
        this.rvSuggestion = rvSuggestion;
        this.rvTab = rvTab;
    }
}
