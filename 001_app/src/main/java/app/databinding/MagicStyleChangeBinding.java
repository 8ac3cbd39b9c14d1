/*
 * Declares the input area of a style-change screen: a prompt field, two style images and a counter
 * text, plus bindable values for the action handler, the UI state and the prompt text. The
 * constructor stores each resolved view in a final field, and the abstract setters leave it to a
 * subclass to push new values into the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.model.MagicStyleChangeUiState;

import com.pelnoren.bkfire.club.app.ui.fragment.MagicStyleChangeFragment;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class MagicStyleChangeBinding extends ViewDataBinding {
    public static final int defaultValue;
    @NonNull
    public final ConstraintLayout inputLayout;
    @NonNull
    public final AppCompatEditText promptInput;
    @NonNull
    public final ShapeableImageView styleOne;
    @NonNull
    public final ShapeableImageView styleTwo;
    /**
     * A handler whose methods the layout can call, kept here so click expressions have a target.
     */
    @Bindable
    public MagicStyleChangeFragment.ActionHandler handler;
    @NonNull
    public final TextView counter;
    @Bindable
    public MagicStyleChangeUiState style;
    /**
     * The prompt is a plain String, so changes typed into promptInput reach this field only if an
     * implementation or the layout copies them.
     */
    @Bindable
    public String prompt;

    static {
        defaultValue = 0;
    }

    public MagicStyleChangeBinding(Object _bindingComponent, View _root,
        ConstraintLayout root, AppCompatEditText promptInput, ShapeableImageView styleOne,
        ShapeableImageView styleTwo, TextView counter) {
        super(_bindingComponent, _root, 0);
        // The constraint layout arrives as the parameter named root and is stored as inputLayout;
        // it is separate from _root, the binding's own root view.
        this.inputLayout = root;
        this.promptInput = promptInput;
        this.styleOne = styleOne;
        this.styleTwo = styleTwo;
        this.counter = counter;
    }

    /**
     * All three setters accept null, so an implementation must bind sensibly without a handler,
     * prompt or state.
     */
    public abstract void setHandler(@Nullable MagicStyleChangeFragment.ActionHandler handler);

    public abstract void setPrompt(@Nullable String prompt);

    public abstract void setStyle(@Nullable MagicStyleChangeUiState style);
}
