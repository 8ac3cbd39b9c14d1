/*
 * Holds the single content text view of a layout for data binding. TextContentBinding extends it
 * and passes in the mapped view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentTextBinding extends ViewDataBinding {

	@NonNull
	public final com.google.android.material.textview.MaterialTextView contentView;

	public ContentTextBinding(Object bindingComponent,
			View root,
			com.google.android.material.textview.MaterialTextView contentView) {
		super(bindingComponent, root, 0);
		this.contentView = contentView;
	}

}
