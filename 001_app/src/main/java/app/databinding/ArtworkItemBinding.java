/*
 * Typed holder for an artwork list item: four images, a favorite toggle and three text views, plus
 * bindable artwork, liked, favorited and tabIndex values.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.Artwork;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ArtworkItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView imgAction;
    @NonNull
    public final ShapeableImageView imgVipFrame;
    @NonNull
    public final ShapeableImageView imgAvatar;
    @NonNull
    public final ShapeableImageView imgVipBadge;
    @NonNull
    public final CheckedTextView ctvFavorite;
    @NonNull
    public final MaterialTextView txtPrompt;
    @NonNull
    public final MaterialTextView txtAuthorValue;

    /**
     * txtAuthorName is the fifth parameter but is declared after the constructor. The order here must
     * match the subclass super call, because several image and text arguments share types.
     */
    public ArtworkItemBinding(Object _bindingComponent, View _root, ShapeableImageView imgAction, ShapeableImageView imgVipFrame, ShapeableImageView imgAvatar, ShapeableImageView imgVipBadge, MaterialTextView txtAuthorName, CheckedTextView ctvFavorite, MaterialTextView txtPrompt, MaterialTextView txtAuthorValue) {
        // Zero observable fields are registered with ViewDataBinding for this item.
        super(_bindingComponent, _root, 0);
        this.imgAction = imgAction;
        this.imgVipFrame = imgVipFrame;
        this.imgAvatar = imgAvatar;
        this.imgVipBadge = imgVipBadge;
        this.txtAuthorName = txtAuthorName;
        this.ctvFavorite = ctvFavorite;
        this.txtPrompt = txtPrompt;
        this.txtAuthorValue = txtAuthorValue;
    }

    @NonNull
    public final MaterialTextView txtAuthorName;
    /**
     * No setters are declared in this class for these bindable fields. Assigning one directly
     * therefore neither calls notifyPropertyChanged nor schedules a rebind, so a rebind has to be
     * requested separately, for example with invalidateAll.
     */
    @Bindable
    public Artwork artwork;
    @Bindable
    public boolean liked;
    @Bindable
    public boolean favorited;
    /**
     * tabIndex is a plain int and reads as 0 until it is assigned.
     */
    @Bindable
    public int tabIndex;
}
