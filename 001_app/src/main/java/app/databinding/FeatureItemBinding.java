package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import org.libpag.PAGView;

/**
 * Binding for a feature item made of an icon and a PAG animation. checked starts false until
 * setChecked is called.
 */
public abstract class FeatureItemBinding extends ViewDataBinding {
    @Bindable
    public boolean checked;

    @NonNull
    public final ShapeableImageView icon;

    @NonNull
    public final PAGView pagView;

    public FeatureItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
        @NonNull ShapeableImageView icon, @NonNull PAGView pagView) {
        // No observed local fields are reserved, so only explicit setter calls can trigger a
        // rebind.
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.pagView = pagView;
    }

    public abstract void setChecked(boolean checked);
}
