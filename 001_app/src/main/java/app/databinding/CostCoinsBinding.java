/*
 * Shows a coin cost. setCount stores the integer, marks bit 1 and requests a rebind;
 * executeBindings then formats the count through the cost_coins_number string resource into
 * costText. The constructor's invalidateAll sets bit 2, and mask 0x3 covers both bits, so the text
 * is written on the first pass and after every count change.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.textview.MaterialTextView;

public final class CostCoinsBinding extends CountBinding {
   // views
   @NonNull
   public final MaterialTextView costText;

   public long dirtyFlags =  -1L;

   public CostCoinsBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Two slots, both found through binding tags: the LinearLayout root at 0 and costText at 1.
      // No view is looked up by id.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
   }

   private CostCoinsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // The parent receives no views and zero observable fields, so onFieldChange never has
      // anything to react to.
      super(bindingComponent, view, 0);
      ((android.widget.LinearLayout)bindings[0]).setTag(null);
      this.costText = ((MaterialTextView)bindings[1]);
      this.costText.setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 2;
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
      // Id 22 is the count; any other id returns false.
      if (22 == variableId) {
         setCount((java.lang.Integer) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setCount(@Nullable java.lang.Integer Count) {
      this.count = Count;
      synchronized(this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(22);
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
      java.lang.Integer count = this.count;
      java.lang.String costNumberCount = null;
      // Example: setCount(3) leaves the flags at 1; 1 & 0x3 is nonzero, so the string is
      // reformatted with 3 as its argument. A null count is passed to getString unchanged.
      if ((dirtyFlags & 0x3L) != 0) {
            costNumberCount = this.costText.getResources().getString(R.string.cost_coins_number, count);
      }
      if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.costText, costNumberCount);
      }
   }

}
