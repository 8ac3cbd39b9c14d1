/*
 * Holds the single FrameLayout container of a layout for data binding, with no bindable variables
 * and no observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

	@NonNull
	public final FrameLayout container;

	public ContainerBinding(Object bindingComponent,
			View root,
			FrameLayout container) {
		super(bindingComponent, root, 0);
		this.container = container;
	}

}
