/*
 * Exposes an update button and a version TextView, with a bindable Version and an
 * UpdateDialog.UpdateDismissListener handler. Both variables are set through abstract setters that
 * a concrete subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.UpdateDialog;

import com.pelnoren.bkfire.club.app.entity.Version;
import com.google.android.material.button.MaterialButton;

public abstract class VersionBinding extends ViewDataBinding {
    // views
    @NonNull
    public final MaterialButton updateButton;
    @NonNull
    public final TextView versionText;
    // variables
    @Bindable
    public Version version;
    @Bindable
    public UpdateDialog.UpdateDismissListener updateHandler;

    public VersionBinding(Object _bindingComponent, View _root, MaterialButton updateButton
        , TextView versionText) {
        // 0 means this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.updateButton = updateButton;
        this.versionText = versionText;
    }

    /**
     * Both setters accept null, so the layout must tolerate a missing version or handler.
     */
    public abstract void setVersion(@Nullable Version version);

    public abstract void setUpdateHandler(@Nullable UpdateDialog.UpdateDismissListener updateHandler);
}
