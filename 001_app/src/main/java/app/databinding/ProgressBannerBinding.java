package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import org.libpag.PAGView;

/**
 * Base binding of the magic creating screen (layout activity_magci_creating): the tip switcher,
 * the animation, the banner container, the progress text and the progress bar. It has no
 * variables.
 */
public abstract class ProgressBannerBinding extends ViewDataBinding {
    @NonNull
    public final TextSwitcher switcher;

    @NonNull
    public final PAGView pagView;

    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final View progressBar;

    public ProgressBannerBinding(Object _bindingComponent, View _root, TextSwitcher switcher,
            PAGView pagView, FrameLayout bannerContainer, MaterialTextView titleText,
            View progressBar) {
        super(_bindingComponent, _root, 0);
        this.switcher = switcher;
        this.pagView = pagView;
        this.bannerContainer = bannerContainer;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }
}
