/*
 * Renders one prompt tag. The model supplies the label text, and the position drives a numbered
 * badge that is visible only for positions above 0. The selected flag switches the check image and
 * the label's weight, background and text color. Each setter marks one dirtyFlags bit (1 model, 2
 * position, 4 selected) and requests a rebind. invalidateAll sets bit 8, which masks 0x9, 0xa and
 * 0xc all include, so the first pass sets every view. executeBindings computes values per input
 * group, then writes only the views of the groups whose bits are set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.TextBindingAdapters;

public final class PromptTagBinding4 extends PromptTagBinding3  {
   // views
   @NonNull
   public final ShapeableImageView imageView;
   @NonNull
   public final MaterialTextView tagLabel;

   public long dirtyFlags =  -1L;

   public PromptTagBinding4(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Four slots, all found through binding tags: root 0, label 1, imageView 2, tagLabel 3. No
      // view is looked up by id.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
   }

   private PromptTagBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, ((MaterialTextView)bindings[1])
      );
      ((androidx.constraintlayout.widget.ConstraintLayout)bindings[0]).setTag(null);
      this.imageView = ((com.google.android.material.imageview.ShapeableImageView)bindings[2]);
      this.imageView.setTag(null);
      this.tagLabel = ((MaterialTextView)bindings[3]);
      this.tagLabel.setTag(null);
      this.label.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 8 is the full-rebind bit and lies outside the three per-variable bits.
         dirtyFlags = 8;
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
      if (61 == variableId) {
         setModel((com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel) variable);
      }
      else if (86 == variableId) {
         // setPosition takes a primitive int, so a null Integer here fails on unboxing with
         // NullPointerException.
         setPosition((java.lang.Integer) variable);
      }
      else if (84 == variableId) {
         // Id 84 is the selected flag; any unlisted id returns false.
         setSelected((java.lang.Boolean) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setModel(@Nullable com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel Model) {
      this.model = Model;
      synchronized(this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(61);
      super.requestRebind();
   }
   @Override
   public void setPosition(int Position) {
      this.position = Position;
      synchronized(this) {
         dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(86);
      super.requestRebind();
   }
   @Override
   public void setSelected(boolean Selected) {
      this.selected = Selected;
      synchronized(this) {
         dirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(84);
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
      com.pelnoren.bkfire.club.app.model.PromptTagClassifyModel model = this.model;
      int position = this.position;
      boolean selected = this.selected;
      java.lang.String ModelName = null;
      boolean androidxDatabindingViewDataBindingSafeUnboxPositionPositionSafeUnbox0 = false;
      int selectedLabelTextColor = 0;
      int selectedImageSelectedImageVISIBLEImageGONE = 0;
      int selectedLabelBackgroundColor = 0;
      java.lang.String androidStringJavaLangStringValueOfPosition = null;
      int positionVisibility = 0;

      if ((dirtyFlags & 0x9L) != 0) {


        // A null model leaves ModelName null, which clears the label text.
        if (model != null) {

          // read model.name
          ModelName = model.getName();
        }
      }
      // Example: setPosition(2) gives flags 2; 2 & 0xa is nonzero, so the badge shows "2" and is
      // VISIBLE. A position of 0 or less keeps its text but hides the badge with INVISIBLE, so the
      // badge still takes its space.
      if ((dirtyFlags & 0xaL) != 0) {


            // read position > 0
            androidxDatabindingViewDataBindingSafeUnboxPositionPositionSafeUnbox0 = (position) > (0);
        if((dirtyFlags & 0xaL) != 0) {
          if(androidxDatabindingViewDataBindingSafeUnboxPositionPositionSafeUnbox0) {
                dirtyFlags |= 0x800L;
          }
          else {
                dirtyFlags |= 0x400L;
          }
        }


            // read position > 0 ? View.VISIBLE : View.INVISIBLE
            positionVisibility = androidxDatabindingViewDataBindingSafeUnboxPositionPositionSafeUnbox0 ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
          // The number is formatted even when the badge is hidden, so the badge text always
          // matches the position.
          androidStringJavaLangStringValueOfPosition = java.lang.String.valueOf(position);
      }
      if ((dirtyFlags & 0xcL) != 0) {

        if((dirtyFlags & 0xcL) != 0) {
          if(selected) {
                dirtyFlags |= 0x2a0L;
          }
          else {
                dirtyFlags |= 0x150L;
          }
        }


            // read selected ? View.VISIBLE : View.GONE
            selectedImageSelectedImageVISIBLEImageGONE = selected ? android.view.View.VISIBLE : android.view.View.GONE;


            // read selected ? @color/color_80383845 : @color/color_4a4a61
            selectedLabelBackgroundColor = selected ? androidx.databinding.ViewDataBinding.getColorFromResource(label, R.color.color_80383845) : androidx.databinding.ViewDataBinding.getColorFromResource(label, R.color.color_4a4a61);


            // read selected ? @color/white : @color/color_80ffffff
            selectedLabelTextColor = selected ? androidx.databinding.ViewDataBinding.getColorFromResource(label, R.color.white) : androidx.databinding.ViewDataBinding.getColorFromResource(label, R.color.color_80ffffff);
      }
      if ((dirtyFlags & 0xcL) != 0) {
            this.imageView.setVisibility(selectedImageSelectedImageVISIBLEImageGONE);
            TextBindingAdapters.setBoldText(this.label, selected);
            // The color int is wrapped as a color drawable because setBackground takes a drawable.
            ViewBindingAdapter.setBackground(this.label, Converters.convertColorToDrawable(selectedLabelBackgroundColor));
            this.label.setTextColor(selectedLabelTextColor);
      }
      if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tagLabel, androidStringJavaLangStringValueOfPosition);
            this.tagLabel.setVisibility(positionVisibility);
      }
      // Runs after the selected group, which changes the label's style but not its text.
      if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.label, ModelName);
      }
   }

}
