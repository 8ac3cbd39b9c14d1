/*
 * Exposes the single confirm button of a layout and a bindable
 * ArtworkFailedDialog.ArtworkFailedListener, which a concrete subclass stores through setConfig.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.ArtworkFailedDialog;

import com.google.android.material.button.MaterialButton;

public abstract class ConfigButtonBinding extends ViewDataBinding {
    // views
    @NonNull
    public final MaterialButton confirmButton;
    // variables
    @Bindable
    public ArtworkFailedDialog.ArtworkFailedListener config;

    public ConfigButtonBinding(Object _bindingComponent, View _root, MaterialButton confirmButton
        ) {
        // Passing 0 as the last argument means the binding watches no observable fields.
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
    }

    /**
     * Accepts null, so the config listener may be absent.
     */
    public abstract void setConfig(@Nullable ArtworkFailedDialog.ArtworkFailedListener config);
}
