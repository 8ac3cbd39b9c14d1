/*
 * Holds the crop view and toolbar of the change-photo screen, plus a bindable
 * ChangePhotoActivity.BackHandler presenter; concrete subclasses implement setPresenter and do the
 * actual binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity;
import com.github.xs93.crop.image.CropImageView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ChangePhotoActivityBinding extends ViewDataBinding {
    @NonNull
    public final CropImageView cropView;
    @NonNull
    public final MaterialToolbar toolbar;
    @Bindable
    public ChangePhotoActivity.BackHandler presenter;

    public ChangePhotoActivityBinding(Object _bindingComponent, View _root, CropImageView cropView, MaterialToolbar toolbar) {
        // The zero tells ViewDataBinding that this layout observes no observable fields, so only
        // setter calls can mark it dirty.
        super(_bindingComponent, _root, 0);
        this.cropView = cropView;
        this.toolbar = toolbar;
    }

    public abstract void setPresenter(@Nullable ChangePhotoActivity.BackHandler presenter);
}
