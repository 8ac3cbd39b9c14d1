/*
 * Declares the abstract binding for an artwork publish layout with a next button, a name field, a
 * photo and a switch. A generated subclass supplies the four views through the constructor and
 * implements the two setters.
 */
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
 * Base binding with a btnNext, text field, photo and switch. Its two variables are a publish
 * listener held in mItem and a publish UI state held in mViewModel.
 */
public abstract class SettingItemBinding extends ViewDataBinding {
    @Bindable
    public ArtworkPublishDialog.ArtworkPublishListener mItem;
    @Bindable
    public ArtworkPublishUiState mViewModel;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final AppCompatEditText etWorkName;
    @NonNull
    public final ShapeableImageView ivWorkAvatar;
    @NonNull
    public final MaterialSwitch switchButton;
    /**
     * All four parameter types differ, so a subclass that passes its views in the wrong order
     * fails to compile rather than binding the wrong view.
     */
    public SettingItemBinding(Object _bindingComponent, View _root
        , MaterialButton btnNext, AppCompatEditText etWorkName, ShapeableImageView ivWorkAvatar, MaterialSwitch switchButton) {
        // Passing 0 to ViewDataBinding tracks no observable fields, so a change inside the
        // listener or the UI state does not trigger a rebind by itself.
        super(_bindingComponent, _root, 0);
        this.btnNext = btnNext;
        this.etWorkName = etWorkName;
        this.ivWorkAvatar = ivWorkAvatar;
        this.switchButton = switchButton;
    }
    public abstract void setItem(@Nullable ArtworkPublishDialog.ArtworkPublishListener item);
    public abstract void setViewModel(@Nullable ArtworkPublishUiState viewModel);
}
