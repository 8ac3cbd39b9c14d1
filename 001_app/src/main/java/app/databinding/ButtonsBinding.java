/*
 * Declares a data binding base for a layout with two material buttons and an avatar image. It
 * holds an UploadConfirmDialog and a title string as bindable variables, and a generated subclass
 * implements their setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.dialog2.UploadConfirmDialog;

public abstract class ButtonsBinding extends ViewDataBinding {
    @Bindable
    public UploadConfirmDialog mItem;
    @Bindable
    public String mTitle;
    @NonNull
    public final MaterialButton mPrimaryBtn;
    @NonNull
    public final MaterialButton mSecondaryBtn;
    @NonNull
    public final ShapeableImageView ivAvatar;
    /**
     * The subclass passes in the views it has already looked up. Passing 0 to ViewDataBinding
     * means this layout watches no observable fields, so the views change only when the binding's
     * setters or an invalidation run.
     */
    public ButtonsBinding(Object _bindingComponent, View _root
        , MaterialButton mPrimaryBtn, MaterialButton mSecondaryBtn, ShapeableImageView ivAvatar) {
        super(_bindingComponent, _root, 0);
        this.mPrimaryBtn = mPrimaryBtn;
        this.mSecondaryBtn = mSecondaryBtn;
        this.ivAvatar = ivAvatar;
    }
    public abstract void setItem(@Nullable UploadConfirmDialog item);
    public abstract void setTitle(@Nullable String title);
}
