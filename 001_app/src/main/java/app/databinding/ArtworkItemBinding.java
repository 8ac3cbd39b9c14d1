package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.Artwork;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding for one artwork cell. The four bindable fields have no abstract setters here, so
 * any change must go through the subclass.
 */
public abstract class ArtworkItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ShapeableImageView badgeImage;
    @NonNull
    public final ShapeableImageView previewImage;
    @NonNull
    public final CheckedTextView likeCheck;
    @NonNull
    public final MaterialTextView countText;
    @NonNull
    public final MaterialTextView nameText;

    /**
     * titleText is the fifth parameter but is declared after the constructor. The order here must
     * match the subclass super call, because several image and text arguments share types.
     */
    public ArtworkItemBinding(Object _bindingComponent, View _root, ShapeableImageView coverImage, ShapeableImageView avatarImage, ShapeableImageView badgeImage, ShapeableImageView previewImage, MaterialTextView titleText, CheckedTextView likeCheck, MaterialTextView countText, MaterialTextView nameText) {
        super(_bindingComponent, _root, 0);
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.previewImage = previewImage;
        this.titleText = titleText;
        this.likeCheck = likeCheck;
        this.countText = countText;
        this.nameText = nameText;
    }

    @NonNull
    public final MaterialTextView titleText;
    @Bindable
    public Artwork artwork;
    @Bindable
    public boolean liked;
    @Bindable
    public boolean favorited;
    @Bindable
    public int tabIndex;
}
