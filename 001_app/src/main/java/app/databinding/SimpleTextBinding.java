/*
 * Shows a CharSequence in the parent's label. setText stores it, marks bit 1 and requests a
 * rebind. executeBindings writes it when bit 1 or the full-invalidation bit 2 from invalidateAll
 * is set. The CharSequence itself is handed to the adapter, not a String made from it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SimpleTextBinding extends CharSequenceBinding  {
   public long dirtyFlags =  -1L;

   public SimpleTextBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Two slots, both found through binding tags: the FrameLayout root at 0 and the label at 1.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
   }

   private SimpleTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, ((com.google.android.material.textview.MaterialTextView)bindings[1])
      );
      ((android.widget.FrameLayout)bindings[0]).setTag(null);
      this.label.setTag(null);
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
      // Id 81 is the text; any other id returns false.
      if (81 == variableId) {
         setText((java.lang.CharSequence) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setText(@Nullable java.lang.CharSequence Text) {
      this.text = Text;
      synchronized(this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(81);
      super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      // Snapshot and reset happen under one lock, so a setText during this pass schedules another
      // rebind.
      long dirtyFlags = 0;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      java.lang.CharSequence text = this.text;
      // Example: setText("Hi") gives flags 1; 1 & 0x3 is nonzero, so the label is written. A null
      // text is passed to the adapter unchanged.
      if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
      }
   }

}
