/*
 * Base binding for a toolbar with a title text view. It declares two bindable variables, a
 * style-change callback and user info, whose abstract setters a concrete subclass implements to
 * mark dirty bits and rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MagicStyleToolbarBinding extends ViewDataBinding {
	
	@Bindable
	public com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity.StyleChangeCallback magicStyle;
	/**
	 * This field holds the UserInfo that setUserInfo stores; the subclass reads the coin count
	 * from it.
	 */
	@Bindable
	public com.pelnoren.bkfire.club.app.entity.UserInfo toolbar2;
	@NonNull
	public final com.google.android.material.appbar.MaterialToolbar toolbar;

	@NonNull
	public final TextView titleView;

	public MagicStyleToolbarBinding(Object bindingComponent,
			View root,
			com.google.android.material.appbar.MaterialToolbar toolbar, TextView titleView) {
		super(bindingComponent, root, 0);
		this.toolbar = toolbar;
		this.titleView = titleView;
	}

	public abstract void setMagicStyle(@Nullable com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity.StyleChangeCallback mt);

	public abstract void setUserInfo(@Nullable com.pelnoren.bkfire.club.app.entity.UserInfo mt);

}
