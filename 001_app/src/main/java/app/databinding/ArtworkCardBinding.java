/*
 * Binds a card that shows an image, a PAG animation view, a title, a subtitle and a constraint
 * Group, driven by a CheckInModel and a selected flag. The constructor stores the six views in the
 * given order and tracks no observed fields. Reading selected is concrete through isSelected,
 * while both writes go through abstract setters that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.model.CheckInModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

public abstract class ArtworkCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    /**
     * A ConstraintLayout Group applies one visibility change to every view it references.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final PAGView animationView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Defaults to false, so isSelected reports false until setSelected has been called.
     */
    @Bindable
    public boolean selected;

    @Bindable
    public CheckInModel viewModel;

    public ArtworkCardBinding(Object bindingComponent, View root, MaterialCardView cardView,
                                 Group group, ShapeableImageView imageView, PAGView animationView,
                                 MaterialTextView titleText, MaterialTextView subtitleText) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.group = group;
        this.imageView = imageView;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public boolean isSelected() {
        return selected;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setViewModel(@Nullable CheckInModel viewModel);
}
