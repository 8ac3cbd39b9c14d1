/*
 * Abstract binding base for a player banner layout: a banner container, a PAG view, a cover image,
 * two Space views, a title and a text switcher. Its one bindable variable, an observable padding
 * item, is applied to the two Space views by PlayerBindingImpl.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

import app.padding.ContentPaddingObservable;

public abstract class PlayerBinding extends ViewDataBinding {

  @Bindable
  @Nullable public ContentPaddingObservable item;

  @NonNull
  public final FrameLayout flBannerContainer;

  @NonNull
  public final PAGView pagView;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final TextSwitcher switcher;

  public PlayerBinding(
      Object bindingComponent,
      View root,
      FrameLayout container,
      PAGView pagView,
      ShapeableImageView coverImage,
      Space leftSpace,
      Space rightSpace,
      MaterialTextView titleView,
      TextSwitcher switcher) {
    // One observable slot, used by PlayerBindingImpl for the padding item at registration index 0.
    super(bindingComponent, root, 1);

    // The container parameter is stored as flBannerContainer; the other views keep their parameter
    // names.
    this.flBannerContainer = container;
    this.pagView = pagView;
    this.coverImage = coverImage;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.titleView = titleView;
    this.switcher = switcher;
  }

  public abstract void setItem(@Nullable ContentPaddingObservable item);
}
