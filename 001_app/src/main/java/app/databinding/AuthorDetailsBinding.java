/*
 * Declares the view references and bound variables of the author details screen for a concrete
 * binding to fill in. The constructor takes every view already found in the inflated layout and
 * keeps each one in a final field. The @Bindable fields hold the user, the click handler and the
 * scroll offset. The abstract setters are the entry points for changing these variables, along
 * with a status item that has no field in this base.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.padding.ContentPaddingObservable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.app.entity.BaseUserWithVipInfo;
import com.pelnoren.bkfire.club.app.ui.activity.AuthorDetailsActivity;

/**
 * Base binding of the author details screen (layout activity_author_details): the header with the
 * cover, avatar and badges, the tab bar and the works pager. The concrete binding implements the
 * setters.
 */
public abstract class AuthorDetailsBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final FrameLayout flToolbarContainer;

    @NonNull
    public final ShapeableImageView vipBadgeImage;

    @NonNull
    public final ShapeableImageView backButton;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final ShapeableImageView filterButton;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final ShapeableImageView vipIcon;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView nameText;

    @NonNull
    public final View viewInfo;

    @NonNull
    public final ViewPager2 vpContent;

    @Bindable
    public BaseUserWithVipInfo userInfo;

    @Bindable
    public AuthorDetailsActivity.ClickHandler authorDetails;

    @Bindable
    public float scrollOffset;

    public AuthorDetailsBinding(Object _bindingComponent, View _root, AppBarLayout appbarLayout,
            FrameLayout flToolbarContainer, ShapeableImageView vipBadgeImage,
            ShapeableImageView backButton, ShapeableImageView coverImage,
            ShapeableImageView filterButton, ShapeableImageView avatarImage,
            ShapeableImageView vipIcon, TabLayout tabLayout, MaterialTextView nameText,
            View viewInfo, ViewPager2 vpContent) {
        // The last argument reserves one observed field slot for the concrete binding; a base that
        // passes 0 registers no observable.
        super(_bindingComponent, _root, 1);
        this.appbarLayout = appbarLayout;
        this.flToolbarContainer = flToolbarContainer;
        this.vipBadgeImage = vipBadgeImage;
        this.backButton = backButton;
        this.coverImage = coverImage;
        this.filterButton = filterButton;
        this.avatarImage = avatarImage;
        this.vipIcon = vipIcon;
        this.tabLayout = tabLayout;
        this.nameText = nameText;
        this.viewInfo = viewInfo;
        this.vpContent = vpContent;
    }

    /**
     * Takes the user with VIP info for the header; null is accepted.
     */
    public abstract void setUserInfo(@Nullable BaseUserWithVipInfo userInfo);

    public abstract void setAuthorDetails(@Nullable AuthorDetailsActivity.ClickHandler authorDetails);

    public abstract void setStatusItem(@Nullable ContentPaddingObservable statusItem);

    /**
     * scrollOffset is a primitive float, so it cannot be null and is 0 until this setter is
     * called.
     */
    public abstract void setScrollOffset(float scrollOffset);
}
