/*
 * Declares the main screen's views: bottom navigation, a drawer, a draggable frame, a ViewPager2,
 * avatar images, a set of profile and stats text views, and two nested bindings for included
 * layouts. Four bindable variables (padding source, home state, user info and presenter) are set
 * through abstract setters. Concrete subclasses implement these setters to update the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.padding.ContentPaddingObservable;
import app.ui.model.MainState;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity;
import com.pelnoren.bkfire.club.app.widget.DragFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final ShapeableImageView ivAvatar;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final DragFrameLayout dragLayout;
    @NonNull
    public final ShapeableImageView ivHeaderAvatar;
    /**
     * Nested binding of an included layout; its inner views are reached through this object rather
     * than through fields of this class, and the same holds for includeToolbar below.
     */
    @NonNull
    public final PagImageButtonBinding navHeader;
    @NonNull
    public final View divider;
    @NonNull
    public final IncludedLimitedTimeBinding includeToolbar;
    @NonNull
    public final MaterialTextView tvName;
    @NonNull
    public final MaterialTextView tvLevel;
    @NonNull
    public final MaterialTextView tvFollowers;
    @NonNull
    public final MaterialTextView tvFans;
    @NonNull
    public final MaterialTextView tvWorks;
    @NonNull
    public final MaterialTextView tvLikes;
    @NonNull
    public final MaterialTextView tvTitle;
    @NonNull
    public final MaterialTextView tvSubtitle;
    @NonNull
    public final MaterialTextView tvBadge;
    @NonNull
    public final MaterialTextView tvCoins;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Like the other three variables, this reaches the views only through its abstract setter,
     * here setDataSource.
     */
    @Bindable
    public ContentPaddingObservable dataSource;
    @Bindable
    public MainState homeState;
    @Bindable
    public UserInfo userInfo;
    @Bindable
    public MainActivity.MainPresenter presenter;

    /**
     * Callers must pass views in this parameter order, with navHeader before divider and then
     * includeToolbar. Swapping two same-typed views, such as the MaterialTextViews, would still
     * compile but bind the wrong view.
     */
    public MainActivityBinding(Object _bindingComponent, View _root,
                                  BottomNavigationView bottomNav, ShapeableImageView ivAvatar, DrawerLayout drawerLayout, DragFrameLayout dragLayout, ShapeableImageView ivHeaderAvatar, PagImageButtonBinding navHeader, View divider, IncludedLimitedTimeBinding includeToolbar, MaterialTextView tvName, MaterialTextView tvLevel, MaterialTextView tvFollowers, MaterialTextView tvFans, MaterialTextView tvWorks, MaterialTextView tvLikes, MaterialTextView tvTitle, MaterialTextView tvSubtitle, MaterialTextView tvBadge, MaterialTextView tvCoins, ViewPager2 viewPager) {
        // Three local field slots let ViewDataBinding track up to three observable objects and
        // rebind when any of them signals a change.
        super(_bindingComponent, _root, 3);
        this.bottomNav = bottomNav;
        this.ivAvatar = ivAvatar;
        this.drawerLayout = drawerLayout;
        this.dragLayout = dragLayout;
        this.ivHeaderAvatar = ivHeaderAvatar;
        this.navHeader = navHeader;
        this.divider = divider;
        this.includeToolbar = includeToolbar;
        this.tvName = tvName;
        this.tvLevel = tvLevel;
        this.tvFollowers = tvFollowers;
        this.tvFans = tvFans;
        this.tvWorks = tvWorks;
        this.tvLikes = tvLikes;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvBadge = tvBadge;
        this.tvCoins = tvCoins;
        this.viewPager = viewPager;
    }

    public abstract void setDataSource(@Nullable ContentPaddingObservable dataSource);

    public abstract void setHomeState(@Nullable MainState homeState);

    public abstract void setUserInfo(@Nullable UserInfo userInfo);

    /**
     * This setter's name differs from the presenter field, with which it shares the
     * MainActivity.MainPresenter type; callers must use this name.
     */
    public abstract void setMainPresenter(@Nullable MainActivity.MainPresenter mainPresenter);
}
