/*
 * Base binding for an image-picking screen. It keeps references to a crop view, a thumbnail list,
 * a toolbar and two text views. It declares three bindable variables: the current image state, a
 * picker callback and a selection-mode flag. A concrete subclass implements their abstract
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity;
import app.ui.model.MagicRetouchChooseImageState;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChooseImageBinding extends ViewDataBinding {

	@NonNull
	public final com.github.xs93.crop.image.CropImageView cropView;

	@NonNull
	public final MaterialTextView hintView, countView;

	@NonNull
	public final RecyclerView thumbList;

	@NonNull
	public final MaterialToolbar toolbar;

	@Bindable
	public MagicRetouchChooseImageState imageItem;
	@Bindable
	public MagicRetouchChooseImageActivity.ChooseImageCallback pickerCallback;
	@Bindable
	public boolean selectionMode;

	/**
	 * The constructor takes the views in a different order from the field declarations: the
	 * thumbnail list comes before the toolbar and the hint before the count. Callers must follow
	 * this parameter order, because swapping two text views still compiles but binds the wrong
	 * view.
	 */
	public ChooseImageBinding(Object bindingComponent, View root,
			com.github.xs93.crop.image.CropImageView cropView,
			RecyclerView thumbList, MaterialToolbar toolbar,
			MaterialTextView hintView, MaterialTextView countView) {
		super(bindingComponent, root, 0);
		this.cropView = cropView;
		this.thumbList = thumbList;
		this.toolbar = toolbar;
		this.hintView = hintView;
		this.countView = countView;
	}

	public abstract void setPickerCallback(@Nullable MagicRetouchChooseImageActivity.ChooseImageCallback mt);

	public abstract void setSelectionMode(boolean mt);

	public abstract void setImageItem(@Nullable MagicRetouchChooseImageState mt);

}
