package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base for a single-label layout whose one variable is the string mText.
 */
public abstract class TextBinding3 extends ViewDataBinding {
    public static final int FLAGS_NONE = 0;
    @NonNull
    public final MaterialTextView label;
    @Bindable
    public String mText;
    public TextBinding3(Object _bindingComponent, View _root
        , MaterialTextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }
    /**
     * Null is accepted.
     */
    public abstract void setText(@Nullable String text);
}
