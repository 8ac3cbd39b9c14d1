/*
 * Binds one discover banner to a single image view. setBanner stores the banner and sets bit 1,
 * invalidateAll sets bit 2 for a full refresh, and executeBindings reloads the banner's image
 * whenever either bit is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.ImageBindingAdapters;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.DiscoverBanner;
import com.google.android.material.imageview.ShapeableImageView;

public final class DiscoverBannerBinding extends BannerItemBinding {
    public long dirtyFlags = -1L;

    public DiscoverBannerBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // mapBindings fills two slots, the root ConstraintLayout in slot 0 and the banner image in
        // slot 1; no id map is passed.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, ((ViewDataBinding.IncludedLayouts) null), null));
    }

    private DiscoverBannerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] objArr) {
        super(dataBindingComponent, view, (ShapeableImageView) objArr[1]);

        // The tags of both matched views are reset to null once mapBindings has assigned them to
        // slots.
        this.bannerImage.setTag( null);
        ((ConstraintLayout) objArr[0]).setTag( null);
        this.setRootTag( view);
        this.invalidateAll();
    }

    @Override
    public final void setBanner(@Nullable DiscoverBanner discoverBanner) {
        this.banner = discoverBanner;

        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged( 9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;

        // The bits are read and cleared together under the lock, so a setBanner call during this
        // pass schedules another pass.
        synchronized(this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DiscoverBanner discoverBanner = this.banner;
        // Mask 3 covers bit 1 (the banner) and bit 2 (full refresh). With a null banner, img stays
        // null and loadImage still runs.
        long n = 3L & j;

        String img = null;
        if (n != 0L) {
            if (discoverBanner != null) {
                img = discoverBanner.getImg();
            }
        }

        if (n != 0L) {
            ShapeableImageView imageView = this.bannerImage;
            // img_placeholder_48dp and img_error_48dp are passed as the two drawable arguments,
            // each resolved from the image view's context.
            ImageBindingAdapters.loadImage(imageView, img, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.img_placeholder_48dp), AppCompatResources.getDrawable(this.bannerImage.getContext(), R.drawable.img_error_48dp));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes mask 3 in executeBindings, so the image is reloaded.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object object) {
        // Only property id 9 is accepted; any other id returns false.
        boolean bl = true;
        if (9 == n) {
            this.setBanner((DiscoverBanner) object);
        } else {
            bl = false;
        }
        return bl;
    }
}
