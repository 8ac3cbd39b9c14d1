/*
 * Base binding for a profile screen. It holds the app bar, nine image views, an action button, a
 * follow check, name and id texts, a tab layout and a ViewPager2, and declares three bindable
 * variables: a fragment handler, the user info and an observable padding source. A concrete
 * subclass implements the abstract setters to store each value and rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.viewpager2.widget.ViewPager2;

import app.padding.ContentPaddingObservable;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ProfileBinding extends ViewDataBinding {

	@NonNull
	public final AppBarLayout appBar;

	@NonNull
	public final com.google.android.material.imageview.ShapeableImageView avatarView,
			badgeIcon, borderIcon, coverIcon, crownIcon, decorIcon,
			frameIcon, giftIcon, levelIcon;

	@NonNull
	public final MaterialButton actionButton;

	@NonNull
	public final CheckedTextView followCheck;

	@NonNull
	public final ConstraintLayout rootLayout;

	@NonNull
	public final com.google.android.material.textview.MaterialTextView idView, nameView;

	@NonNull
	public final View divider, overlay;

	@NonNull
	public final ViewPager2 pager;

	@Bindable
	public app.ui.fragment.ArtworkTabFragment.ProfileFragmentHandler profileData;
	/**
	 * This Space is the androidx.legacy widget, unlike the android.widget.Space that PolicyBinding
	 * uses, and the constructor parameter has the same type.
	 */
	@NonNull
	public final Space spacer;

	@NonNull
	public final com.google.android.material.tabs.TabLayout tabs;
	@Bindable
	public com.pelnoren.bkfire.club.app.entity.UserInfo userInfo;
	@Bindable
	public ContentPaddingObservable vipInfo;

	/**
	 * The image views arrive as avatar, crown, level, frame, badge, gift, decor, border, cover,
	 * which differs from the alphabetical field list. All share one type, so a wrong order
	 * compiles but shows images in the wrong places.
	 */
	public ProfileBinding(Object bindingComponent, View root,
			AppBarLayout appBar, MaterialButton actionButton,
			ConstraintLayout rootLayout,
			com.google.android.material.imageview.ShapeableImageView avatarView,
			com.google.android.material.imageview.ShapeableImageView crownIcon,
			com.google.android.material.imageview.ShapeableImageView levelIcon,
			com.google.android.material.imageview.ShapeableImageView frameIcon,
			com.google.android.material.imageview.ShapeableImageView badgeIcon,
			com.google.android.material.imageview.ShapeableImageView giftIcon,
			com.google.android.material.imageview.ShapeableImageView decorIcon,
			com.google.android.material.imageview.ShapeableImageView borderIcon,
			com.google.android.material.imageview.ShapeableImageView coverIcon,
			Space spacer,
			com.google.android.material.tabs.TabLayout tabs,
			com.google.android.material.textview.MaterialTextView nameView,
			com.google.android.material.textview.MaterialTextView idView,
			CheckedTextView followCheck, View divider, View overlay,
			ViewPager2 pager) {
		// One observable field slot is passed to the base class, so a subclass can register one
		// observable for change callbacks.
		super(bindingComponent, root, 1);
		this.appBar = appBar;
		this.actionButton = actionButton;
		this.rootLayout = rootLayout;
		this.avatarView = avatarView;
		this.crownIcon = crownIcon;
		this.levelIcon = levelIcon;
		this.frameIcon = frameIcon;
		this.badgeIcon = badgeIcon;
		this.giftIcon = giftIcon;
		this.decorIcon = decorIcon;
		this.borderIcon = borderIcon;
		this.coverIcon = coverIcon;
		this.spacer = spacer;
		this.tabs = tabs;
		this.nameView = nameView;
		this.idView = idView;
		this.followCheck = followCheck;
		this.divider = divider;
		this.overlay = overlay;
		this.pager = pager;
	}

	public abstract void setProfileData(@Nullable app.ui.fragment.ArtworkTabFragment.ProfileFragmentHandler mt);

	public abstract void setVipInfo(
			@Nullable ContentPaddingObservable mt);

	public abstract void setUserInfo(
			@Nullable com.pelnoren.bkfire.club.app.entity.UserInfo mt);

}
