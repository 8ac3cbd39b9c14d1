/*
 * Holds the avatar layout's image view and its constraint container as fixed references for a
 * data-binding subclass. The 0 passed to the superclass means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ConstraintLayout root;

    public AvatarLayoutBinding(Object _bindingComponent, View _root,
            ShapeableImageView image, ConstraintLayout root) {
        super(_bindingComponent, _root, 0);
        this.image = image;
        this.root = root;
    }
}
