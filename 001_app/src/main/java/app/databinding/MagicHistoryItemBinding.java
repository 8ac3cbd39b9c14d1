/*
 * Item binding for a magic-history row: a ConstraintLayout, an image view and a title view, plus a
 * bindable MagicHistory that concrete subclasses map onto them through setHistory.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.MagicHistory;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MagicHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ShapeableImageView ivImg;
    @NonNull
    public final MaterialTextView tvTitle;
    @Bindable
    public MagicHistory history;

    public MagicHistoryItemBinding(Object _bindingComponent, View _root, ConstraintLayout root, ShapeableImageView ivImg, MaterialTextView tvTitle) {
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.ivImg = ivImg;
        this.tvTitle = tvTitle;
    }

    public abstract void setHistory(@Nullable MagicHistory history);
}
