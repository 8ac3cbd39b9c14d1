/*
 * Declares two Material buttons of a yes/no layout, stored once from the resolved views, with no
 * bindable data.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TwoButtonBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnNo;
    @NonNull
    public final MaterialButton btnSure;

    public TwoButtonBinding(Object _bindingComponent, View _root,
        MaterialButton confirmButton, MaterialButton cancelButton) {
        // The parameter named confirmButton is stored as btnNo and cancelButton as btnSure, so
        // callers must pass the views in that order.
        super(_bindingComponent, _root, 0);
        this.btnNo = confirmButton;
        this.btnSure = cancelButton;
    }
}
