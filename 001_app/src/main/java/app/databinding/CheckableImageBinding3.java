/*
 * Declares a single checkable image view together with a bindable checked flag whose abstract
 * setter a subclass implements to drive the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.xs93.checkableview.CheckableImageView;

public abstract class CheckableImageBinding3 extends ViewDataBinding {
    @NonNull
    public final CheckableImageView ivImg;
    @Bindable
    public boolean checked;

    public CheckableImageBinding3(Object _bindingComponent, View _root, CheckableImageView ivImg) {
        super(_bindingComponent, _root, 0);
        this.ivImg = ivImg;
    }

    /**
     * Implementations receive the new checked state; the field starts as false until this is
     * called.
     */
    public abstract void setChecked(boolean checked);
}
