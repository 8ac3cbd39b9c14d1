/*
 * Item binding for a published work: a title view and a cover view, plus a bindable selected flag
 * and PublishedWork, set through abstract setters that a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.PublishedWork;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class PublishedWorkItemBinding2 extends ViewDataBinding {
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final ShapeableImageView ivCover;
    /**
     * False until setSelected runs. With zero local fields, a changed work object shows only after
     * setWork is called again.
     */
    @Bindable
    public boolean selected;
    @Bindable
    public PublishedWork work;

    public PublishedWorkItemBinding2(Object _bindingComponent, View _root, MaterialTextView tvTitle, ShapeableImageView ivCover) {
        super(_bindingComponent, _root, 0);
        this.tvTitle = tvTitle;
        this.ivCover = ivCover;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setWork(@Nullable PublishedWork work);
}
