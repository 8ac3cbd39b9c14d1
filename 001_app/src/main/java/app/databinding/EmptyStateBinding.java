/*
 * Holds the two views of the empty search result and a helper that inflates the layout; a concrete
 * binding supplies the views through the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.pelnoren.bkfire.club.R;

/**
 * Base binding of the empty search result (layout layout_search_artwork_empty): the content layout
 * and its message. It has no variables.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final MaterialTextView messageText;

    public EmptyStateBinding(Object _bindingComponent, View _root, LinearLayout llContent,
            MaterialTextView messageText) {
        super(_bindingComponent, _root, 0);
        this.llContent = llContent;
        this.messageText = messageText;
    }

    @NonNull
    public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself, and no parent layout params are applied at inflation.
        return DataBindingUtil.inflate(inflater, R.layout.layout_search_artwork_empty, null, false);
    }
}
