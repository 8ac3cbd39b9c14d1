/*
 * Declares the abstract binding for a banner item, holding the bannerImage view passed to the
 * constructor and a bindable DiscoverBanner slot that a concrete subclass stores through
 * setBanner.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.entity.DiscoverBanner;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for a banner item. banner is the bindable slot; subclasses implement setBanner, which
 * accepts null.
 */
public abstract class BannerItemBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView bannerImage;

    @Bindable
    public DiscoverBanner banner;

    public BannerItemBinding(Object _bindingComponent, View _root, ShapeableImageView bannerImage) {
        // Zero local fields are registered, so the base class observes nothing inside the banner
        // object itself.
        super(_bindingComponent, _root, 0);
        this.bannerImage = bannerImage;
    }

    public abstract void setBanner(@Nullable DiscoverBanner banner);
}
