/*
 * Binds a layout holding one ViewPager2, found by its vp_content id and handed to the parent.
 * There are no variables, so setVariable stores nothing, and executeBindings only takes and clears
 * the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public final class ViewPagerBinding2 extends ViewPagerBinding  {
   @Nullable
   public static final SparseIntArray sViewsWithIds;

   static {
      sViewsWithIds = new SparseIntArray();
      // The pager goes into slot 1 by id; the root ConstraintLayout occupies slot 0.
      sViewsWithIds.put(R.id.vp_content, 1);
   }

   public long dirtyFlags =  -1L;

   public ViewPagerBinding2(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Two slots: the root at 0, found by its tag, and the pager at 1, found from the id table.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
   }

   private ViewPagerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, ((androidx.viewpager2.widget.ViewPager2)bindings[1]));
      ((androidx.constraintlayout.widget.ConstraintLayout)bindings[0]).setTag(null);
      setRootTag(view);
      invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         dirtyFlags = 1;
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
      // Accepts every id without storing anything.
      return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
         // Clearing the flag lets hasPendingBindings report false once the pass has run.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
   }

}
