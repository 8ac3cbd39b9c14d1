/*
 * Holds references to a layout's views for a concrete subclass that implements the setters and
 * does the binding. The views are six image views (avatar, badge, cover, frame, icon, banner), two
 * PAG animations, a title and subtitle, a container, a spacer and a divider. The parent is told
 * that one local field can be observed, which gives the subclass one slot for change tracking.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.padding.ContentPaddingObservable;
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity;

import com.pelnoren.bkfire.club.app.entity.UserInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

/**
 * Abstract binding for the main toolbar layout. The view fields are final and come in through the
 * constructor. The three bindable variables start null and change only through the abstract
 * setters below.
 */
public abstract class IncludedLimitedTimeBinding extends ViewDataBinding {
    /**
     * Written by setStatus; its type is ContentPaddingObservable.
     */
    @Bindable
    public ContentPaddingObservable mStatus;

    @Bindable
    public UserInfo mUserInfo;

    /**
     * Written by setTheme; it holds a MainActivity.MainPresenter despite its name.
     */
    @Bindable
    public MainActivity.MainPresenter mTheme;

    /**
     * Every view field is final and non-null by contract, so a subclass must pass an instance for
     * each parameter.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ShapeableImageView avatar;

    @NonNull
    public final ShapeableImageView badge;

    @NonNull
    public final ShapeableImageView cover;

    @NonNull
    public final ShapeableImageView frame;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final ShapeableImageView banner;

    @NonNull
    public final Space spacer;

    @NonNull
    public final PAGView pagAnimation;

    @NonNull
    public final PAGView pagGlow;

    @NonNull
    public final MaterialTextView title;

    @NonNull
    public final MaterialTextView subtitle;

    @NonNull
    public final View divider;

    public IncludedLimitedTimeBinding(Object _bindingComponent, @NonNull View _root,
        @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout container,
        @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView badge,
        @NonNull ShapeableImageView cover, @NonNull ShapeableImageView frame,
        @NonNull ShapeableImageView icon, @NonNull ShapeableImageView banner,
        @NonNull Space spacer, @NonNull PAGView pagAnimation, @NonNull PAGView pagGlow,
        @NonNull MaterialTextView title, @NonNull MaterialTextView subtitle, @NonNull View divider) {
        // The third argument, 1, is the number of local fields the parent sets aside for observed
        // variables.
        super(_bindingComponent, _root, 1);
        this.contentLayout = contentLayout;
        this.container = container;
        this.avatar = avatar;
        this.badge = badge;
        this.cover = cover;
        this.frame = frame;
        this.icon = icon;
        this.banner = banner;
        this.spacer = spacer;
        this.pagAnimation = pagAnimation;
        this.pagGlow = pagGlow;
        this.title = title;
        this.subtitle = subtitle;
        this.divider = divider;
    }

    /**
     * Subclasses store the value in mTheme and are expected to schedule a rebind, as the concrete
     * bindings in this package do in their setters.
     */
    public abstract void setTheme(@Nullable MainActivity.MainPresenter theme);

    /**
     * Stores into mUserInfo in implementations; null is allowed.
     */
    public abstract void setUserInfo(@Nullable UserInfo UserInfo);

    /**
     * Stores into mStatus in implementations; null is allowed.
     */
    public abstract void setStatus(@Nullable ContentPaddingObservable status);
}
