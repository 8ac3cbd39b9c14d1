/*
 * Binds one MaterialTextView label to a bindable character sequence, which a concrete subclass
 * stores through setText; null is accepted.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class CharSequenceBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final MaterialTextView label;

  @Bindable
  public CharSequence text;

  /**
   * Passes zero local fields, so nothing is observed beyond the text variable.
   */
  public CharSequenceBinding(Object _bindingComponent, View _root, MaterialTextView label) {
    super(_bindingComponent, _root, 0);
    this.label = label;
  }

  public abstract void setText(@Nullable CharSequence text);
}
