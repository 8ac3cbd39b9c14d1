/*
 * Binds a layout whose only referenced view is a PAGView, which is passed to the parent. It
 * declares no variables, so setVariable stores nothing, and executeBindings takes and clears the
 * dirty flags without touching any view. invalidateAll sets bit 1 only so that hasPendingBindings
 * reports a pending pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnoren.bkfire.club.R;

public final class PagViewBinding2 extends PagViewBinding  {
   @Nullable
   public static final SparseIntArray sViewsWithIds;

   static {
      sViewsWithIds = new SparseIntArray();
      // The PAGView is found by its start_pag_view id into slot 1; slot 0 is the root
      // ConstraintLayout.
      sViewsWithIds.put(R.id.start_pag_view, 1);
   }

   public long dirtyFlags =  -1L;

   public PagViewBinding2(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
   }

   private PagViewBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, ((org.libpag.PAGView)bindings[1]));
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
      // Reports true for any id, although nothing is stored.
      return variableSet;
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      // Clearing the flags makes hasPendingBindings return false after this pass.
      long dirtyFlags = 0;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
   }

}
