/*
 * Declares the abstract binding for the feedback screen. The constructor keeps seven views as
 * final fields, among them the input field, toolbar, back button and submit controls. A concrete
 * subclass stores the presenter, the content text and the UI state through the three abstract
 * setters. A fourth bindable field, mHint, has no setter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.model.FeedbackUiState;

import com.pelnoren.bkfire.club.app.ui.activity.FeedbackActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the feedback screen. It has three bindable slots: presenter for clicks, mContent
 * for the typed text and mViewModel for UI state.
 */
public abstract class FeedbackBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final ShapeableImageView backButton;
    @NonNull
    public final ShapeableImageView submitIcon;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final EditText editText;
    @NonNull
    public final MaterialTextView submitText;
    @NonNull
    public final View divider;

    @Bindable
    public FeedbackActivity.FeedbackActivityHandler presenter;
    @Bindable
    public String mContent;

    @Bindable
    public FeedbackUiState mViewModel;

    public FeedbackBinding(Object _bindingComponent, View _root, AppCompatEditText inputField, ShapeableImageView backButton, ShapeableImageView submitIcon, MaterialToolbar toolbar, EditText editText, MaterialTextView submitText, View divider) {
        // Zero local fields are registered, so this base class does not observe changes inside
        // FeedbackUiState or the presenter; new values come in through the setters.
        super(_bindingComponent, _root, 0);
        this.inputField = inputField;
        this.backButton = backButton;
        this.submitIcon = submitIcon;
        this.toolbar = toolbar;
        this.editText = editText;
        this.submitText = submitText;
        this.divider = divider;
    }

    /**
     * Each setter is marked nullable, so a subclass has to handle an empty slot when it binds.
     */
    public abstract void setPresenter(@Nullable FeedbackActivity.FeedbackActivityHandler presenter);

    public abstract void setContent(@Nullable String content);

    public abstract void setViewModel(@Nullable FeedbackUiState viewModel);

    /**
     * Unlike the other bindable slots, mHint has no abstract setter declared in this class.
     */
    @Bindable
    public String mHint;
}
