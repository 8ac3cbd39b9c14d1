/*
 * Holds typed references to the views of a two-card grid with six images and three titles, plus
 * two bindable variables, an AwardUiState and an AwardFragment. A concrete subclass finds the
 * views, passes each one into the constructor and implements the two setters. Callers then reach
 * the views through these final fields and change the variables through the setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewstate.AwardUiState;

import christmas.ui.fragment.AwardFragment;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class CardGridBinding extends ViewDataBinding {
    // views
    @NonNull
    public final MaterialCardView cardOne;
    @NonNull
    public final MaterialCardView cardTwo;
    @NonNull
    public final ShapeableImageView imageOne;
    @NonNull
    public final ShapeableImageView imageTwo;
    @NonNull
    public final ShapeableImageView imageThree;
    @NonNull
    public final ShapeableImageView imageFour;
    @NonNull
    public final ShapeableImageView imageFive;
    @NonNull
    public final ShapeableImageView imageSix;
    @NonNull
    public final MaterialTextView titleOne;
    @NonNull
    public final MaterialTextView titleTwo;
    @NonNull
    public final MaterialTextView titleThree;
    // variables
    @Bindable
    public AwardUiState viewModel;
    /**
     * Both variables start null and the setters accept null, so anything that reads viewModel or
     * itemData must handle a missing value.
     */
    @Bindable
    public AwardFragment itemData;

    public CardGridBinding(Object _bindingComponent, View _root, MaterialCardView cardOne
        , MaterialCardView cardTwo, ShapeableImageView imageOne, ShapeableImageView imageTwo
        , ShapeableImageView imageThree, ShapeableImageView imageFour, ShapeableImageView imageFive
        , ShapeableImageView imageSix, MaterialTextView titleOne, MaterialTextView titleTwo
        , MaterialTextView titleThree) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so no
        // onFieldChange registration exists at this level.
        super(_bindingComponent, _root, 0);
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.titleOne = titleOne;
        this.titleTwo = titleTwo;
        this.titleThree = titleThree;
    }

    /**
     * Declared abstract, so what a call does, including with null, comes entirely from the
     * concrete subclass.
     */
    public abstract void setViewModel(@Nullable AwardUiState viewModel);

    /**
     * Takes the fragment as a plain variable. Nothing here observes it for changes.
     */
    public abstract void setItemData(@Nullable AwardFragment itemData);
}
