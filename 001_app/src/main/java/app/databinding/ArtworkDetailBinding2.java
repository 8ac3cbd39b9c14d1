/*
 * Declares the typed view references and bindable values for an artwork detail layout, leaving the
 * binding logic to a concrete subclass. The constructor receives each view already resolved and
 * stores it in a final field, so callers reach the views directly instead of looking them up by
 * id. Three bindable values (artwork, count, liked) hold the data the layout reads, and their
 * setters are abstract, so a subclass decides how a new value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.Artwork;
import com.pelnoren.bkfire.club.app.widget.TopCropImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ArtworkDetailBinding2 extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBig;
    @NonNull
    public final ConstraintLayout clSmall;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final ShapeableImageView shareButton;
    @NonNull
    public final ShapeableImageView likeButton;
    @NonNull
    public final ShapeableImageView downloadButton;
    @NonNull
    public final ShapeableImageView reportButton;
    /**
     * ivWorkBig is the only view typed as the app's TopCropImageView; the other image fields are
     * ShapeableImageViews.
     */
    @NonNull
    public final TopCropImageView ivWorkBig;
    @NonNull
    public final ShapeableImageView ivWorkSmall;
    @NonNull
    public final ShapeableImageView thumbnailTwo;
    @NonNull
    public final ShapeableImageView thumbnailThree;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView nameText;
    /**
     * These two views are CheckedTextViews, so besides text they carry a checked state that can be
     * toggled independently of their content.
     */
    @NonNull
    public final CheckedTextView followCheck;
    @NonNull
    public final CheckedTextView likeCheck;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final MaterialTextView sizeText;
    @NonNull
    public final MaterialTextView tagText;
    @NonNull
    public final MaterialTextView countText;
    @NonNull
    public final MaterialTextView promptText;
    @NonNull
    public final MaterialTextView authorText;
    @NonNull
    public final View divider;
    @Bindable
    public Artwork artwork;
    @Bindable
    public int count;
    @Bindable
    public boolean liked;

    public ArtworkDetailBinding2(Object _bindingComponent, View _root,
        ConstraintLayout clBig, ConstraintLayout clSmall, ShapeableImageView avatar,
        ShapeableImageView coverImage, ShapeableImageView shareButton,
        ShapeableImageView likeButton, ShapeableImageView downloadButton,
        ShapeableImageView reportButton, TopCropImageView ivWorkBig,
        ShapeableImageView ivWorkSmall, ShapeableImageView thumbnailTwo,
        ShapeableImageView thumbnailThree, MaterialTextView titleText, MaterialTextView nameText,
        CheckedTextView followCheck, CheckedTextView likeCheck, MaterialTextView dateText,
        MaterialTextView sizeText, MaterialTextView tagText, MaterialTextView countText,
        MaterialTextView promptText, MaterialTextView authorText, View divider) {
        // The last argument of 0 tells ViewDataBinding that this binding observes no local
        // observable fields, so no listener slots are allocated.
        super(_bindingComponent, _root, 0);
        this.clBig = clBig;
        this.clSmall = clSmall;
        this.avatar = avatar;
        this.coverImage = coverImage;
        this.shareButton = shareButton;
        this.likeButton = likeButton;
        this.downloadButton = downloadButton;
        this.reportButton = reportButton;
        this.ivWorkBig = ivWorkBig;
        this.ivWorkSmall = ivWorkSmall;
        this.thumbnailTwo = thumbnailTwo;
        this.thumbnailThree = thumbnailThree;
        this.titleText = titleText;
        this.nameText = nameText;
        this.followCheck = followCheck;
        this.likeCheck = likeCheck;
        this.dateText = dateText;
        this.sizeText = sizeText;
        this.tagText = tagText;
        this.countText = countText;
        this.promptText = promptText;
        this.authorText = authorText;
        this.divider = divider;
    }

    /**
     * A null artwork is an accepted value, so an implementation has to bind the layout sensibly
     * when no artwork is present.
     */
    public abstract void setArtwork(@Nullable Artwork artwork);

    public abstract void setCount(int count);

    public abstract void setLiked(boolean liked);
}
