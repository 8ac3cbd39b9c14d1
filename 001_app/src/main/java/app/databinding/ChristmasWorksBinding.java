/*
 * Abstract binding for a works card showing a title text and a shaped cover image, driven by a
 * bindable ChristmasWorks value. Subclasses implement setWorks to store the value and push its
 * data into these two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChristmasWorksBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ShapeableImageView coverImage;

  @Bindable
  public ChristmasWorks works;

  public ChristmasWorksBinding(Object _bindingComponent, View _root,
      MaterialTextView titleText, ShapeableImageView coverImage) {
    // The 0 means no observable fields are watched, so the views change only when setWorks is
    // called again.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.coverImage = coverImage;
  }

  public abstract void setWorks(@Nullable ChristmasWorks works);
}
