/*
 * Binding for a layout whose only child is a content text view. It has no variables, so
 * executeBindings clears the dirty flag and writes nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.textview.MaterialTextView;

public final class TextContentBinding extends ContentTextBinding {

	@Nullable
	public static final android.util.SparseIntArray viewIdToIndex;

    public long dirtyFlags;

    public TextContentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
		this(bindingComponent, root, mapViews(bindingComponent, root));
    }

    /**
     * Slot 0 is the root LinearLayout and slot 1 is the content view found through the id map. The
     * constructor passes the text view up to ContentTextBinding and ends with invalidateAll, so
     * the flag starts at 1.
     */
    private TextContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (MaterialTextView) bindings[1]);
		this.dirtyFlags = -1L;
		final android.widget.LinearLayout containerView = (android.widget.LinearLayout) bindings[0];
		containerView.setTag(null);
		this.setRootTag(root);
		this.invalidateAll();

    }

    private static Object[] mapViews(DataBindingComponent bindingComponent, View root) {
        return ViewDataBinding.mapBindings(bindingComponent, root, 2, (IncludedLayouts)null, viewIdToIndex);
    }

	static {
		viewIdToIndex = new android.util.SparseIntArray();
		viewIdToIndex.put(R.id.tv_content, 1);
	}

	@Override
    public final void executeBindings() {

        // No expressions are bound in this layout, so executing only consumes the flag that
        // invalidateAll set, after which hasPendingBindings returns false.
        synchronized(this){
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this){
            if(dirtyFlags != 0){
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        // No observables are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

}
