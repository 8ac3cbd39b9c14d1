/*
 * Gives typed access to an artwork detail layout's follow button, avatar, tabs, title and divider.
 * It also declares four bindable inputs, presenter, artwork, liked and favorited, whose setters a
 * subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.Artwork;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui.dialog.DownloadArtworkDialog;

public abstract class ArtworkDetailBinding extends ViewDataBinding {

    @Bindable
    public DownloadArtworkDialog.SubscribeLauncher presenter;
    @NonNull
    public final MaterialButton followButton;
    @NonNull
    public final ShapeableImageView avatarImage;

    /**
     * Each view is stored as passed. The 0 given to ViewDataBinding means no observable fields are
     * registered, so a change inside an Artwork object is not observed through this binding.
     */
    public ArtworkDetailBinding(Object _bindingComponent, View _root, MaterialButton followButton, ShapeableImageView avatarImage, TabLayout tabLayout, MaterialTextView titleText, View divider) {
        super(_bindingComponent, _root, 0);
        this.followButton = followButton;
        this.avatarImage = avatarImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.divider = divider;
    }

    public abstract void setPresenter(@Nullable DownloadArtworkDialog.SubscribeLauncher presenter);

    public abstract void setArtwork(@Nullable com.pelnoren.bkfire.club.app.entity.Artwork artwork);
    @NonNull
    public final TabLayout tabLayout;

    public abstract void setLiked(boolean liked);
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final View divider;

    public abstract void setFavorited(boolean favorited);
    /**
     * These fields are public and bindable, but writing one directly neither marks a property
     * changed nor schedules a rebind. The declared path for that is setArtwork, setLiked or
     * setFavorited.
     */
    @Bindable
    public Artwork artwork;
    @Bindable
    public boolean liked;
    @Bindable
    public boolean favorited;

}
