/*
 * Base binding for a list row with a title text, start and end icons and a bottom divider. The
 * bindable item is a ChristmasEventDialog, set through an abstract setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {

	@NonNull
	public final View bottomDivider;

	@NonNull
	public final View endIcon;

	@NonNull
	public final View startIcon;

	@NonNull
	public final com.google.android.material.textview.MaterialTextView titleView;

	@Bindable
	public app.dialog2.ChristmasEventDialog item;

	/**
	 * The constructor takes the views as title, start icon, end icon, divider, which differs from
	 * the field declaration order.
	 */
	public ListItemBinding(Object bindingComponent,
			View root,
			com.google.android.material.textview.MaterialTextView titleView,
			View startIcon, View endIcon, View bottomDivider) {
		super(bindingComponent, root, 0);
		this.titleView = titleView;
		this.startIcon = startIcon;
		this.endIcon = endIcon;
		this.bottomDivider = bottomDivider;
	}

	public abstract void setItem(@Nullable app.dialog2.ChristmasEventDialog mt);

}
