/*
 * Declares the abstract binding for a card layout. A generated subclass passes in the seven views
 * it has already looked up and implements setHandler to store the TransactionModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.model.TransactionModel;

/**
 * Base for a card with avatar, cover, four text views and a divider. Its only variable is a
 * TransactionModel held in handler.
 */
public abstract class ProfileCardBinding extends ViewDataBinding {
    @Bindable
    public TransactionModel handler;
    @NonNull
    public final ShapeableImageView avatar;
    @NonNull
    public final ShapeableImageView cover;
    @NonNull
    public final MaterialTextView countText;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView titleText;
    /**
     * The parameters follow a fixed order: avatar, cover, title, subtitle, date, count, divider. A
     * subclass must pass its views in exactly that order, because swapping two text views or the
     * two images would still compile and bind the wrong view.
     */
    public ProfileCardBinding(Object _bindingComponent, View _root
        , ShapeableImageView avatar, ShapeableImageView cover, MaterialTextView titleText, MaterialTextView subtitleText, MaterialTextView dateText
        , MaterialTextView countText, View divider) {
        // Passing 0 watches no observable fields, so a field change inside the model does not
        // refresh the card by itself.
        super(_bindingComponent, _root, 0);
        this.avatar = avatar;
        this.cover = cover;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
        this.divider = divider;
    }
    public abstract void setHandler(@Nullable TransactionModel handler);
}
