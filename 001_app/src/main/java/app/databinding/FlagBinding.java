/*
 * Base binding with one bindable enabled flag whose abstract setter a subclass implements. The
 * observable field slot count is passed straight through to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FlagBinding extends ViewDataBinding {

	public static final int DEFAULT_FLAG;

	@Bindable
	public boolean enabled;

	static {
		DEFAULT_FLAG = 0;
	}

	public FlagBinding(Object bindingComponent, View root,
			int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	public abstract void setEnabled(boolean mt);

}
