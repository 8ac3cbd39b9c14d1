package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.ui.dialog.ArtworkPublishDialog;
import app.ui.model.ArtworkPublishUiState;

/**
 * Base binding with a button, text field, photo and switch. Its two variables are a publish
 * listener held in mItem and a publish UI state held in mViewModel.
 */
public abstract class SettingItemBinding extends ViewDataBinding {
    @Bindable
    public ArtworkPublishDialog.ArtworkPublishListener mItem;
    @Bindable
    public ArtworkPublishUiState mViewModel;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final ShapeableImageView imgPhoto;
    @NonNull
    public final MaterialSwitch materialSwitch;
    public SettingItemBinding(Object _bindingComponent, View _root
        , MaterialButton button, AppCompatEditText editText, ShapeableImageView imgPhoto, MaterialSwitch materialSwitch) {
        super(_bindingComponent, _root, 0);
        this.button = button;
        this.editText = editText;
        this.imgPhoto = imgPhoto;
        this.materialSwitch = materialSwitch;
    }
    /**
     * Both setters accept null. Super is given 0 observed fields, so changes inside these objects
     * do not trigger a rebind by themselves.
     */
    public abstract void setItem(@Nullable ArtworkPublishDialog.ArtworkPublishListener item);
    public abstract void setViewModel(@Nullable ArtworkPublishUiState viewModel);
}
