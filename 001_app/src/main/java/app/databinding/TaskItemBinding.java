/*
 * Declares the abstract binding for a task row. It keeps the container, action button, icon and
 * title views passed to its constructor, and a bindable TaskDetail slot that a concrete subclass
 * stores through setTask.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.TaskDetail;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class TaskItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ShapeableImageView iconImage;
    @NonNull
    public final MaterialTextView titleText;

    @Bindable
    public TaskDetail mTask;

    public TaskItemBinding(Object _bindingComponent, View _root,
                              FrameLayout container,
                              MaterialButton actionButton,
                              ShapeableImageView iconImage,
                              MaterialTextView titleText) {
        // Zero local fields are registered, so this base class does not observe changes inside the
        // TaskDetail; a new value comes in through setTask.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    public abstract void setTask(@Nullable TaskDetail task);
}
