/*
 * Base binding for a layout with one checkable image view. It exposes checked and text as bindable
 * variables, and a concrete subclass implements the abstract setters to store each value and
 * rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableImageBinding extends ViewDataBinding {

	@NonNull
	public final com.github.xs93.checkableview.CheckableImageView imageView;

	@Bindable
	public boolean checked;
	@Bindable
	public String text;

	public CheckableImageBinding(Object bindingComponent,
			View root,
			com.github.xs93.checkableview.CheckableImageView imageView) {
		super(bindingComponent, root, 0);
		this.imageView = imageView;
	}

	public abstract void setText(@Nullable String mt);

	public abstract void setChecked(boolean mt);

}
