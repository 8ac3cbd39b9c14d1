/*
 * Declares the container, image and two texts of one published work cell, with the bound work and
 * selection flag, for a concrete binding to implement. The constructor stores the views as given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.app.entity.PublishedWork;

/**
 * Base binding of one published work cell (layout item_published_work): the container, the image
 * and two texts, bound to the work and whether it is selected.
 */
public abstract class PublishedWorkBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShapeableImageView ivImg;

    @NonNull
    public final MaterialTextView tvDisplay;

    @NonNull
    public final MaterialTextView infoText;

    @Bindable
    public PublishedWork publishedWork;

    /**
     * A primitive boolean, false until setSelected is called.
     */
    @Bindable
    public boolean selected;

    public PublishedWorkBinding(Object _bindingComponent, View _root, ConstraintLayout container,
            ShapeableImageView ivImg, MaterialTextView tvDisplay, MaterialTextView infoText) {
        // Zero observed field slots, so this base registers nothing for change notifications.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.ivImg = ivImg;
        this.tvDisplay = tvDisplay;
        this.infoText = infoText;
    }

    public abstract void setSelected(boolean selected);

    /**
     * Null is accepted for the work; a concrete binding decides what the image and texts show
     * then.
     */
    public abstract void setPublishedWork(@Nullable PublishedWork publishedWork);
}
