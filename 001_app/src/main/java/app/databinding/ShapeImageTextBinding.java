/*
 * Declares one shaped image view and a bindable URL string; an implementation of setUrl decides
 * how the URL reaches the image.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView image;
    @Bindable
    public String url;

    public ShapeImageTextBinding(Object _bindingComponent, View _root, ShapeableImageView image) {
        super(_bindingComponent, _root, 0);
        this.image = image;
    }

    /**
     * Accepts a null URL, so an implementation must handle binding with no image address.
     */
    public abstract void setUrl(@Nullable String url);
}
