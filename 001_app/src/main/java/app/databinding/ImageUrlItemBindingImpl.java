/*
 * Binds a single image URL into a shapeable image view inside a constraint layout. setUrl, or
 * setVariable with id 107, stores the string, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock. If the URL bit or the full-rebind bit
 * 0x2 is set, it passes the URL to the image loading adapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.image.ImageBindingAdapters;

public final class ImageUrlItemBindingImpl extends ShapeImageTextBinding {

  public ImageUrlItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The array holds two views: the root layout at 0 and the tagged image at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private ImageUrlItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ShapeableImageView) bindings[1]
        );

    this.image.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment replaces pending bits with 0x2, so the first pass loads the image even if
        // setUrl was never called.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (107 == variableId) {

        // A non-String value throws ClassCastException. A null value passes through to setUrl.
        setUrl((java.lang.String) variable);
      }
      else {
        variableSet = false;
      }


    return variableSet;
  }

  @Override
  public void setUrl(@Nullable java.lang.String Url) {
    // The field is written before the dirty bit is set, so the next pass reads the new URL.
    this.url = Url;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(107);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String url = this.url;

    // 0x3 covers the URL bit and the full-rebind bit, so for example a pass with flags 0x1 calls
    // loadImage once with the latest URL.
    if ((dirtyFlags & 0x3L) != 0) {

        // The URL is passed on unchanged, including null. How an empty or missing URL is shown
        // depends on loadImage, and its last two arguments are given as null.
        ImageBindingAdapters.loadImage(this.image, url, null, null);
    }
  }
  // bit 0x1: url, bit 0x2: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
