/*
 * Base binding for a labeled slider: a TextSlider and a value text view. Its bindable inputs are a
 * string label and a CfgScaleDialog instance, each set through an abstract setter that accepts
 * null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.CfgScaleDialog;

import com.pelnoren.bkfire.club.app.widget.TextSlider;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextSlider slider;

  @NonNull
  public final MaterialTextView valueText;

  @Bindable
  public String sliderLabel;

  @Bindable
  public CfgScaleDialog sliderValue;

  public TextSliderBinding(Object _bindingComponent, View _root, TextSlider slider,
      MaterialTextView valueText) {
    // Zero local fields, so the views are redrawn only when one of the two variables is set.
    super(_bindingComponent, _root, 0);
    this.slider = slider;
    this.valueText = valueText;
  }

  public abstract void setSliderLabel(@Nullable String sliderLabel);

  public abstract void setSliderValue(@Nullable CfgScaleDialog sliderValue);
}
