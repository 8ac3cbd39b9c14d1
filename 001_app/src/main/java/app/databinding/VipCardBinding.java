/*
 * Abstract view holder for one check-in day card: the constructor keeps the five views handed in
 * by a concrete subclass, and that subclass implements setVipItem to store the day's model and
 * write it into those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.model.CheckInModel;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base binding of a plain check-in day card (layout item_check_in_normal): the card, the coin image
 * and three texts, bound to the day's model.
 */
public abstract class VipCardBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView priceText;

    /**
     * Exposed as a bindable property; setVipItem is the abstract entry point a concrete subclass
     * supplies for assigning it.
     */
    @Bindable
    public CheckInModel vipItem;

    public VipCardBinding(Object _bindingComponent, View _root, MaterialCardView cardView,
            ShapeableImageView avatarImage, MaterialTextView titleText,
            MaterialTextView subtitleText, MaterialTextView priceText) {
        // The 0 is the count of observable local fields, so this layout registers none for change
        // tracking.
        super(_bindingComponent, _root, 0);
        this.cardView = cardView;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    public abstract void setVipItem(@Nullable CheckInModel vipItem);
}
