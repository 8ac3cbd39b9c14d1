/*
 * Binds a tabbed pager layout. A TabLayout and a ViewPager2, both found by id, are passed to the
 * parent. The binding has no variables, so executeBindings only clears the pending bit that
 * invalidateAll set, and it writes to no view. The tabs and pages get no content from this
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public final class TabsBinding extends TabPagerBinding  {
   @Nullable
   public static final SparseIntArray sViewsWithIds;

   static {
      sViewsWithIds = new SparseIntArray();
      // Slots 1 and 2 are filled by id lookup; slot 0 is the root ConstraintLayout.
      sViewsWithIds.put(R.id.tab_layout, 1);
      sViewsWithIds.put(R.id.vp_content, 2);
   }

   public long dirtyFlags =  -1L;

   public TabsBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
   }

   private TabsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, ((com.google.android.material.tabs.TabLayout)bindings[1])
      , ((androidx.viewpager2.widget.ViewPager2)bindings[2])
      );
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
         // Clearing the flag lets hasPendingBindings report false after the pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
   }

}
