/*
 * Holds the single zoomable PhotoView of a layout for data binding, with no bindable variables and
 * no observable field slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {

	@NonNull
	public final PhotoView photoView;

	public PhotoViewBinding(Object bindingComponent,
			View root,
			PhotoView photoView) {
		super(bindingComponent, root, 0);
		this.photoView = photoView;
	}

}
