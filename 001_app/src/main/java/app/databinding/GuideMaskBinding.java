/*
 * Keeps typed references to a card, a highlight mask view and a spacer for a data-binding layout;
 * they are set once in the constructor and never change.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.widget.HighLightMaskView;
import com.google.android.material.card.MaterialCardView;

public abstract class GuideMaskBinding extends ViewDataBinding {
    /**
     * Matches the 0 passed to the superclass constructor, which is the number of observable fields
     * this binding listens to.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final HighLightMaskView maskView;

    @NonNull
    public final Space spacer;

    public GuideMaskBinding(Object _bindingComponent, View _root,
            MaterialCardView card, HighLightMaskView maskView, Space spacer) {
        super(_bindingComponent, _root, 0);
        this.card = card;
        this.maskView = maskView;
        this.spacer = spacer;
    }
}
