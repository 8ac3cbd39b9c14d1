/*
 * Declares the abstract binding for the dialog_invite_code_sure layout. It exposes one text view
 * and holds a string variable that a generated subclass sets through setText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;

/**
 * Base for a single-tvInviteHint layout whose one variable is the string mText.
 */
public abstract class TextBinding3 extends ViewDataBinding {
    public static final int FLAGS_NONE = 0;
    @NonNull
    public final MaterialTextView tvInviteHint;
    @Bindable
    public String mText;
    public TextBinding3(Object _bindingComponent, View _root
        , MaterialTextView tvInviteHint) {
        super(_bindingComponent, _root, 0);
        this.tvInviteHint = tvInviteHint;
    }
    public abstract void setText(@Nullable String text);

    @NonNull
    public static TextBinding3 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view is created unattached, so the caller
        // must add it to a view hierarchy itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_invite_code_sure, null, false);
    }
}
