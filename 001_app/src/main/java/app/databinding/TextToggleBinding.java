/*
 * Abstract binding whose bindable state is an enabled flag and a text string, both changed through
 * abstract setters. Its static inflate passes R.layout.item_sampler_model to DataBindingUtil and
 * returns the result as this type. The binding registered for that layout must therefore extend
 * TextToggleBinding, or a ClassCastException follows.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public abstract class TextToggleBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;;
    /**
     * enabled starts false and text starts null.
     */
    @Bindable
    public boolean enabled;

    @Bindable
    public String text;

    /**
     * Passes localFieldCount through unchanged, so the subclass decides how many observed slots
     * the base class allocates.
     */
    public TextToggleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setText(@Nullable String text);

    @NonNull
    public static TextToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_sampler_model, root, attachToRoot);
    }
}
