/*
 * Declares the check-in dialog's views and its two bound variables, the check-in state and a
 * DialogTag value, for a concrete binding to implement. The constructor only stores the views it
 * is given.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog.CheckInDialog;
import app.ui.model.CheckInUiState;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of the check-in dialog (layout dialog_check_in): the container, the reward list and
 * the empty text, bound to the check-in state and the dialog's handler.
 */
public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView emptyText;

    @Bindable
    public CheckInUiState rewardInfo;

    @Bindable
    public CheckInDialog.DialogTag listItem;

    public RecyclerBinding(Object _bindingComponent, View _root, LinearLayout container,
            RecyclerView recyclerView, MaterialTextView emptyText) {
        // Reserves no observed field slots, so the check-in state is not watched for changes by
        // this base.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Both setters accept null; what the list and the empty text show then is left to the concrete
     * binding.
     */
    public abstract void setRewardInfo(@Nullable CheckInUiState rewardInfo);

    public abstract void setListItem(@Nullable CheckInDialog.DialogTag listItem);
}
