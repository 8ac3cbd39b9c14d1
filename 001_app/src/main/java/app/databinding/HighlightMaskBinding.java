/*
 * Inflates the layout_art_newbie_create layout through DataBindingUtil and holds final references
 * to its animation frame, highlight mask view and content column, so callers reach those views
 * through the returned binding instead of looking them up by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;

/**
 * Base for the highlight-mask layout, exposing the animation frame, the mask view and the content
 * column. It has no variables and passes 0 observed fields to super.
 */
public abstract class HighlightMaskBinding extends ViewDataBinding {
    public static final int FLAGS_NONE = 0;
    @NonNull
    public final FrameLayout flAnim;
    @NonNull
    public final HighLightMaskView hlMask;
    @NonNull
    public final LinearLayout llContent;
    /**
     * Called by the generated subclass, which passes the views it found in the inflated layout;
     * each field is assigned once here.
     */
    public HighlightMaskBinding(Object _bindingComponent, View _root
        , FrameLayout flAnim, HighLightMaskView hlMask, LinearLayout llContent) {
        super(_bindingComponent, _root, 0);
        this.flAnim = flAnim;
        this.hlMask = hlMask;
        this.llContent = llContent;
    }

    @NonNull
    public static HighlightMaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.layout_art_newbie_create, root, attachToRoot);
    }

    @NonNull
    public static HighlightMaskBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated view is left unattached for the caller to place.
        return DataBindingUtil.inflate(inflater, R.layout.layout_art_newbie_create, null, false);
    }
}
