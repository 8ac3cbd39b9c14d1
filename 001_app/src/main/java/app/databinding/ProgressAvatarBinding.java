/*
 * Declares a row that shows an ArtworkImgModel with a circular progress bar, download, share and
 * upload icons, an image and a count label. Concrete subclasses push the bindable item and the
 * selected flag into these views.
 */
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

public abstract class ProgressAvatarBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final ShapeableImageView ivDownload;
    @NonNull
    public final ShapeableImageView ivImg;
    @NonNull
    public final ShapeableImageView ivShare;
    @NonNull
    public final ShapeableImageView ivUpload;
    @NonNull
    public final TextView tvCount;
    @Bindable
    public ArtworkImgModel item;
    /**
     * A primitive boolean, so it is false until setSelected is called.
     */
    @Bindable
    public boolean selected;

    public ProgressAvatarBinding(Object _bindingComponent, View _root, CircleProgressBar progressBar, ShapeableImageView ivDownload, ShapeableImageView ivImg, ShapeableImageView ivShare, ShapeableImageView ivUpload, TextView tvCount) {
        // Zero local fields means changes inside item are not observed, so a row refreshes only
        // when setItem or setSelected is called again.
        super(_bindingComponent, _root, 0);
        this.progressBar = progressBar;
        this.ivDownload = ivDownload;
        this.ivImg = ivImg;
        this.ivShare = ivShare;
        this.ivUpload = ivUpload;
        this.tvCount = tvCount;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setItem(@Nullable ArtworkImgModel item);
}
