/*
 * Holds the sixteen views of a detail screen together with a MagicDetailsUiState view model and a
 * MagicDetailsActivity handler. The views include a card, three constraint sections, a circular
 * progress bar, a frame container, three shaped images, a list, a ViewPager2, two buttons and
 * three text views. The constructor does nothing but store each view in its final field, and no
 * observed fields are registered with ViewDataBinding. Both bindable fields start null and change
 * only through the abstract setters, whose names drop the m prefix of the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.model.MagicDetailsUiState;

import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity;
import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MagicDetailsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CircleProgressBar progressBar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeableImageView badgeImage;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialTextView descriptionText;

    @NonNull
    public final ViewPager2 pager;

    @Bindable
    public MagicDetailsUiState mViewModel;

    @Bindable
    public MagicDetailsActivity.MagicDetailsHandler mHandler;

    /**
     * Three ConstraintLayouts, three ShapeableImageViews, two MaterialButtons and two
     * MaterialTextViews share types. If two of them are passed in swapped positions, the code
     * still compiles but the wrong view lands in the field.
     */
    public MagicDetailsBinding(Object bindingComponent, View root, CardView cardView,
                                  ConstraintLayout contentLayout, ConstraintLayout headerLayout,
                                  ConstraintLayout footerLayout, CircleProgressBar progressBar,
                                  FrameLayout frameContainer, ShapeableImageView avatarImage,
                                  ShapeableImageView coverImage, ShapeableImageView badgeImage,
                                  RecyclerView recyclerList, MaterialTextView titleText,
                                  TextView subtitleText, MaterialButton primaryButton,
                                  MaterialButton secondaryButton,
                                  MaterialTextView descriptionText, ViewPager2 pager) {
        // Zero observed fields, so nothing in the base class watches these views or values for
        // changes.
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.frameContainer = frameContainer;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.descriptionText = descriptionText;
        this.pager = pager;
    }

    public abstract void setViewModel(@Nullable MagicDetailsUiState viewModel);

    public abstract void setHandler(@Nullable MagicDetailsActivity.MagicDetailsHandler handler);
}
