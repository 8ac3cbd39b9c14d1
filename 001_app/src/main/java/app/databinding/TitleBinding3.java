/*
 * Base binding with one bindable title string, set through an abstract setter, with the observable
 * field slot count passed through.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding3 extends ViewDataBinding {

	@Bindable
	public String title;

	public TitleBinding3(Object bindingComponent, View root,
			int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setTitle(@Nullable String mt);

}
