/*
 * Shows a String in a TextView held by this class. setText stores it under variable id 25, marks
 * bit 1 and requests a rebind. executeBindings writes it when bit 1 or the full-invalidation bit 2
 * is set. The parent receives no views, which is why textView is a field here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class TitleBinding extends TextBinding2  {
   // views
   @NonNull
   public final android.widget.TextView textView;

   public long dirtyFlags =  -1L;

   public TitleBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Two slots, both found through binding tags: the FrameLayout root at 0 and textView at 1.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
   }

   private TitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      // No views and zero observable fields are given to the parent, so onFieldChange has nothing
      // to handle.
      super(bindingComponent, view, 0);
      ((android.widget.FrameLayout)bindings[0]).setTag(null);
      this.textView = ((android.widget.TextView)bindings[1]);
      this.textView.setTag(null);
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
      // Id 25 is this layout's text variable; SimpleTextBinding's text uses 81, so the ids are not
      // interchangeable between the two bindings.
      if (25 == variableId) {
         setText((java.lang.String) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setText(@Nullable java.lang.String Text) {
      this.text = Text;
      synchronized(this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(25);
      super.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags = 0;
      // The flags are read and reset together under the lock, so a concurrent setText is not lost.
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      java.lang.String text = this.text;
      // Example: setText("Title") gives flags 1; 1 & 0x3 is nonzero, so the TextView is updated. A
      // null text reaches the adapter unchanged.
      if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
      }
   }

}
