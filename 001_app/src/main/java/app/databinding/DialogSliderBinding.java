/*
 * Backs a slider dialog. It shows the slider label through the default_value string, and a button
 * click hands the slider's value to the dialog's callback and dismisses the dialog. setSliderValue
 * holds the CfgScaleDialog that onClick reads, and setSliderLabel sets the text; they mark
 * dirtyFlags bits 1 and 2 and request a rebind. The click handler is bound only on a full
 * invalidation (bit 4), which the constructor's invalidateAll triggers, so one ClickListener with
 * source id 1 serves for the binding's lifetime.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.widget.TextSlider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.CfgScaleDialog;

import kotlin.jvm.functions.Function1;

public final class DialogSliderBinding extends TextSliderBinding implements ClickListener.ClickHandler {
   @Nullable
   public static final SparseIntArray sViewsWithIds;

   static {
      // space_nav, tv_title, tv_desc and slider fill slots 3 to 6 by id. Slots 0 to 2 (root,
      // valueText, button) are found through binding tags.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.space_nav, 3);
      sViewsWithIds.put(R.id.tv_title, 4);
      sViewsWithIds.put(R.id.tv_desc, 5);
      sViewsWithIds.put(R.id.slider, 6);
   }

   // views
   @NonNull
   public final MaterialButton button;
   @Nullable
   public final ClickListener clickListener;

   public long dirtyFlags =  -1L;

   public DialogSliderBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
   }

   private DialogSliderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The slider from slot 6 and valueText from slot 1 go to the parent; the button stays in
      // this class.
      super(bindingComponent, view, (TextSlider) bindings[6], (MaterialTextView) bindings[1]);
      ((androidx.constraintlayout.widget.ConstraintLayout)bindings[0]).setTag(null);
      this.button = ((com.google.android.material.button.MaterialButton)bindings[2]);
      this.button.setTag(null);
      this.valueText.setTag(null);
      setRootTag(view);
      // Must exist before the first executeBindings, which passes it to bindClick.
      clickListener = new ClickListener(this, 1);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 4;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Id 19 carries the dialog and id 30 the label; a value of another type throws
      // ClassCastException.
      if (19 == variableId) {
         setSliderValue((CfgScaleDialog) variable);
      }
      else if (30 == variableId) {
         setSliderLabel((java.lang.String) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setSliderValue(@Nullable CfgScaleDialog SliderValue) {
      this.sliderValue = SliderValue;
      synchronized(this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(19);
      super.requestRebind();
   }
   @Override
   public void setSliderLabel(@Nullable java.lang.String SliderLabel) {
      this.sliderLabel = SliderLabel;
      synchronized(this) {
         dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(30);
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
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      java.lang.String sliderLabel = this.sliderLabel;
      java.lang.String valueAndroidStringDefaultValueSliderLabel = null;
      // Only a label change (bit 2) or a full pass reformats the text. setSliderValue alone (bit
      // 1) touches no view, because the dialog is read only when a click happens.
      if ((dirtyFlags & 0x6L) != 0) {
            valueAndroidStringDefaultValueSliderLabel = this.valueText.getResources().getString(R.string.default_value, sliderLabel);
      }
      if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on full invalidation, so the listener is attached once rather than on each
            // variable change.
            ViewUtils.bindClick(this.button, null, clickListener);
      }
      if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueAndroidStringDefaultValueSliderLabel);
      }
   }
   // callback impls
   @Override
   public final void onClick(int sourceId , android.view.View callbackArg_0) {
      // localize variables for thread safety
      // sliderValue
      CfgScaleDialog sliderValue = this.sliderValue;

      boolean sliderValueJavaLangObjectNull = false;

      // The dialog is copied to a local first, so a concurrent setSliderValue cannot change it
      // between the null check and its use.
      sliderValueJavaLangObjectNull = (sliderValue) != (null);
      // With no dialog set, a click does nothing.
      if (sliderValueJavaLangObjectNull) {
         // hands the slider's current value to the dialog's callback, then closes the dialog
         Function1 onValueSelected = sliderValue.getOnScaleChanged();
         if (onValueSelected != null) {
            // The slider is read from the dialog's own binding, cast to TextSliderBinding, not
            // from this binding's slider field.
            onValueSelected.invoke(((TextSliderBinding) sliderValue.getBinding()).slider.getValue());
         }
         // Dismisses even when no callback is set; the state-loss variant still runs after the
         // host's state has been saved.
         sliderValue.dismissAllowingStateLoss();
      }
   }

}
