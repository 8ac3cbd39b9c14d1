/*
 * Base binding with one bindable review-or-feedback callback, set through an abstract setter. The
 * observable field slot count is passed straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectionBinding extends ViewDataBinding {

	@Bindable
	public app.ui.dialog.ReviewOrFeedbackDialog.ReviewOrFeedbackCallback selection;

	public SelectionBinding(Object bindingComponent, View root,
			int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setSelection(@Nullable app.ui.dialog.ReviewOrFeedbackDialog.ReviewOrFeedbackCallback mt);

}
