/*
 * Abstract binding for a service image item. It holds a CircleProgressBar, the image views
 * bgBtnVideo, ivDownload, ivImg, ivUpload and ivShare, and a title TextView. One bindable
 * ServiceImageLoadModel is set through setModel, which a concrete subclass supplies. Fields keep
 * their declared order, but the constructor takes the views in its own order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel;
import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ServiceImageLoadBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgressBar progress;
    @NonNull
    public final ShapeableImageView bgBtnVideo;
    @NonNull
    public final ShapeableImageView ivDownload;
    @NonNull
    public final ShapeableImageView ivImg;
    @NonNull
    public final ShapeableImageView ivUpload;
    @NonNull
    public final ShapeableImageView ivShare;
    @NonNull
    public final TextView title;
    /**
     * The only bindable value.
     */
    @Bindable
    public ServiceImageLoadModel model;

    /**
     * Views come in a different order than the fields are declared: bgBtnVideo before progress, and
     * ivShare before ivUpload. Callers must follow this parameter order.
     */
    public ServiceImageLoadBinding(Object _bindingComponent, View _root,
                                   ShapeableImageView bgBtnVideo, CircleProgressBar progress,
                                   ShapeableImageView ivDownload, ShapeableImageView ivImg,
                                   ShapeableImageView ivShare, ShapeableImageView ivUpload,
                                   TextView title) {
        // Zero local-field slots are reserved, so no field inside the model is registered for
        // observation through this binding.
        super(_bindingComponent, _root, 0);
        this.bgBtnVideo = bgBtnVideo;
        this.progress = progress;
        this.ivDownload = ivDownload;
        this.ivImg = ivImg;
        this.ivShare = ivShare;
        this.ivUpload = ivUpload;
        this.title = title;
    }

    /**
     * The annotation allows null here.
     */
    public abstract void setModel(@Nullable ServiceImageLoadModel model);
}
