/*
 * Binds a bottom action sheet for the works style filter selector, with left and right buttons, a
 * title and a list. Its state comes from a WorksStyleFilterSelectorUiState, and its handler is a
 * WorksStyleFilterSelectorDialog, so the binding keeps a reference to that dialog object. Both
 * values start null and are set through abstract setters, and the constructor stores the four
 * views with no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.WorksStyleFilterSelectorDialog;
import app.ui.model.WorksStyleFilterSelectorUiState;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class BottomActionBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton leftButton;

    @NonNull
    public final MaterialButton rightButton;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final MaterialTextView titleText;

    @Bindable
    public WorksStyleFilterSelectorUiState viewModel;

    @Bindable
    public WorksStyleFilterSelectorDialog handler;

    public BottomActionBinding(Object bindingComponent, View root, MaterialButton leftButton,
                                  MaterialButton rightButton, RecyclerView list, MaterialTextView titleText) {
        super(bindingComponent, root, 0);
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.list = list;
        this.titleText = titleText;
    }

    public abstract void setViewModel(@Nullable WorksStyleFilterSelectorUiState viewModel);

    public abstract void setHandler(@Nullable WorksStyleFilterSelectorDialog handler);
}
