package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.model.ArtworkImgModel;

import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Base binding for an avatar with a circular progress bar, four photo slots and a count text.
 */
public abstract class ProgressAvatarBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final ShapeableImageView ivPhoto1;
    @NonNull
    public final ShapeableImageView ivPhoto2;
    @NonNull
    public final ShapeableImageView ivPhoto3;
    @NonNull
    public final ShapeableImageView ivPhoto4;
    @NonNull
    public final TextView tvCount;
    /**
     * item and selected are set through setItem and setSelected. With 0 observed fields, changes
     * inside item need the variable set again.
     */
    @Bindable
    public ArtworkImgModel item;
    @Bindable
    public boolean selected;

    public ProgressAvatarBinding(Object _bindingComponent, View _root, CircleProgressBar progressBar, ShapeableImageView ivPhoto1, ShapeableImageView ivPhoto2, ShapeableImageView ivPhoto3, ShapeableImageView ivPhoto4, TextView tvCount) {
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.ivPhoto1 = ivPhoto1;
        this.ivPhoto2 = ivPhoto2;
        this.ivPhoto3 = ivPhoto3;
        this.ivPhoto4 = ivPhoto4;
        this.tvCount = tvCount;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setItem(@Nullable ArtworkImgModel item);
}
