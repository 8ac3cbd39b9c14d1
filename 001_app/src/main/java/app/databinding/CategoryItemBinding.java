/*
 * Declares the six views of a child comment row and the comment item bound to them, for a concrete
 * binding to fill in. The constructor keeps each view it is given, and the abstract setter is the
 * way to change the item.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.CommentItem;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of a child comment row (layout item_work_comment_child): three icons and three
 * labels, bound to one comment item.
 */
public abstract class CategoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView iconOne;

    @NonNull
    public final ShapeableImageView iconTwo;

    @NonNull
    public final ShapeableImageView iconThree;

    @NonNull
    public final MaterialTextView labelOne;

    @NonNull
    public final MaterialTextView labelTwo;

    @NonNull
    public final MaterialTextView labelThree;

    @Bindable
    public CommentItem categoryItem;

    public CategoryItemBinding(Object _bindingComponent, View _root, ShapeableImageView iconOne,
            ShapeableImageView iconTwo, ShapeableImageView iconThree, MaterialTextView labelOne,
            MaterialTextView labelTwo, MaterialTextView labelThree) {
        // Passes zero observed field slots, so this base registers no observable object, and
        // changes inside the comment item are not watched here.
        super(_bindingComponent, _root, 0);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }

    /**
     * Null is accepted as the item; a concrete binding decides what the six views show then.
     */
    public abstract void setCategoryItem(@Nullable CommentItem categoryItem);
}
