/*
 * Declares the abstract binding for a notification title row: the constructor keeps the divider,
 * date and title views, and a concrete subclass stores the NotificationModel through setItem.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.NotificationModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class TitleItemBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final MaterialTextView titleText;

    @Bindable
    public NotificationModel mItem;

    public TitleItemBinding(Object _bindingComponent, View _root, View divider, MaterialTextView dateText, MaterialTextView titleText) {
        // No local fields are observed, so this base class does not track edits inside the model.
        super(_bindingComponent, _root, 0);
        this.divider = divider;
        this.dateText = dateText;
        this.titleText = titleText;
    }

    public abstract void setItem(@Nullable NotificationModel item);
}
