/*
 * Holds the single avatar image view of a layout for data binding. It declares no bindable
 * variables and passes zero observable field slots to the base class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class AvatarBinding extends ViewDataBinding {

	@NonNull
	public final ShapeableImageView avatarView;

	public AvatarBinding(Object bindingComponent,
			View root,
			ShapeableImageView avatarView) {
		super(bindingComponent, root, 0);
		this.avatarView = avatarView;
	}

}
