/*
 * Base binding for a card layout with three image views (cover, avatar, badge) and three text
 * views (title, subtitle, price). It declares one bindable CommentItem variable, set through an
 * abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemCardBinding extends ViewDataBinding {

	@NonNull
	public final com.google.android.material.imageview.ShapeableImageView avatarImage,
			badgeImage, coverImage;

	@NonNull
	public final MaterialTextView priceView, subtitleView, titleView;

	@Bindable
	public app.model.CommentItem itemInfo;

	/**
	 * The image views are passed as cover, avatar, badge and the texts as title, subtitle, price.
	 * Because arguments of the same type are positional, a wrong order still compiles but binds
	 * the wrong view.
	 */
	public ItemCardBinding(Object bindingComponent, View root,
			com.google.android.material.imageview.ShapeableImageView coverImage,
			com.google.android.material.imageview.ShapeableImageView avatarImage,
			com.google.android.material.imageview.ShapeableImageView badgeImage,
			MaterialTextView titleView, MaterialTextView subtitleView,
			MaterialTextView priceView) {
		super(bindingComponent, root, 0);
		this.coverImage = coverImage;
		this.avatarImage = avatarImage;
		this.badgeImage = badgeImage;
		this.titleView = titleView;
		this.subtitleView = subtitleView;
		this.priceView = priceView;
	}

	public abstract void setItemInfo(
			@Nullable
			app.model.CommentItem mt);

}
