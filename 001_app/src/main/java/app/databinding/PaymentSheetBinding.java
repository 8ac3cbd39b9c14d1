/*
 * Declares the views of a payment sheet (action button, frame container, spacer, text and divider)
 * and two bindable variables: a PaymentListener presenter and a ContentPaddingObservable loader.
 * Concrete subclasses implement the setters for both.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.padding.ContentPaddingObservable;
import app.ui.fragment.PaymentSheet;

import com.google.android.material.button.MaterialButton;

public abstract class PaymentSheetBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView tvText;
    @Bindable
    public ContentPaddingObservable loader;
    @Bindable
    public PaymentSheet.PaymentListener presenter;

    public PaymentSheetBinding(Object _bindingComponent, View _root, MaterialButton btnAction, FrameLayout frameContainer, Space spacer, TextView tvText, View divider) {
        // The count of one reserves a single observed-field slot in ViewDataBinding, which a
        // subclass can use to rebind on change notifications from an observable variable.
        super(_bindingComponent, _root, 1);
        this.btnAction = btnAction;
        this.frameContainer = frameContainer;
        this.spacer = spacer;
        this.tvText = tvText;
        // divider arrives as the last constructor argument, though it is declared second among the
        // fields, so callers must follow the parameter order rather than the field order.
        this.divider = divider;
    }

    public abstract void setPresenter(@Nullable PaymentSheet.PaymentListener presenter);

    public abstract void setLoader(@Nullable ContentPaddingObservable loader);
}
