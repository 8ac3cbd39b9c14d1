/*
 * Abstract binding for a slider row that holds a TextSlider and a value label, with a bindable
 * SamplerStepsDialog item and a label string. Subclasses implement setItem and setLabel to store
 * these values and update the two views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.SamplerStepsDialog;
import com.pelnoren.bkfire.club.app.widget.TextSlider;
import com.google.android.material.textview.MaterialTextView;

public abstract class SliderBinding extends ViewDataBinding {
  @NonNull
  public final TextSlider slider;

  @NonNull
  public final MaterialTextView valueLabel;

  @Bindable
  public SamplerStepsDialog item;

  @Bindable
  public String label;

  public SliderBinding(Object _bindingComponent, View _root,
      TextSlider slider, MaterialTextView valueLabel) {
    // The 0 means no observable fields are watched, so the views change only through setItem and
    // setLabel.
    super(_bindingComponent, _root, 0);
    this.slider = slider;
    this.valueLabel = valueLabel;
  }

  public abstract void setItem(@Nullable SamplerStepsDialog item);

  public abstract void setLabel(@Nullable String label);
}
