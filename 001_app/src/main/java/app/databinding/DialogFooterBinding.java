/*
 * Stores the views of a dialog footer and two bindable values: a ContentPaddingObservable view
 * model and a PrivacyFragment footer handler. Unlike the other abstract bindings here, it passes 1
 * as the local field count, reserving one slot in which ViewDataBinding can observe an object.
 * Both values start null and are assigned through abstract setters that a subclass implements.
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
import app.ui.fragment.PrivacyFragment;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a dialog footer with a confirm button, a container, a spacer, a message and a
 * topView.
 */
public abstract class DialogFooterBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView messageView;

    /**
     * The topView is a plain View.
     */
    @NonNull
    public final View topView;

    @Bindable
    public ContentPaddingObservable viewModel;

    @Bindable
    public PrivacyFragment.DialogFooterHandler handler;

    public DialogFooterBinding(Object bindingComponent, View root, MaterialButton confirmButton,
                                  FrameLayout container, Space spacer, TextView messageView, View topView) {
        // The third argument sizes the base class's observed-field slots, so any slot index a
        // subclass uses must stay below 1.
        super(bindingComponent, root, 1);
        this.confirmButton = confirmButton;
        this.container = container;
        this.spacer = spacer;
        this.messageView = messageView;
        this.topView = topView;
    }

    public abstract void setViewModel(@Nullable ContentPaddingObservable viewModel);

    public abstract void setHandler(@Nullable PrivacyFragment.DialogFooterHandler handler);
}
