/*
 * Binds an image-ratio option view. The ratio variable sets the label text and shows or hides the
 * vip icon. The checked variable drives the image's visibility, the checked state of both
 * checkable views, and the label's weight and color. Each setter records a bit in dirtyFlags under
 * the object's lock and requests a rebind; executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. Bit 1 is ratio, bit 2 is checked, and bit 4 is the
 * full invalidation that the constructor's invalidateAll sets, so the first pass updates every
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.TextBindingAdapters;

public final class CheckableRatioBinding extends ImageRatioBinding  {
   @Nullable
   public static final SparseIntArray sViewsWithIds;

   static {
      // Only space_ratio is looked up by id, into slot 5 of the array that mapBindings fills; the
      // views in slots 0 to 4 are found through their binding tags.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.space_ratio, 5);
   }

   // views
   @NonNull
   public final CheckableImageView vipIcon;

   /**
    * Starts with every bit set; the constructor's invalidateAll replaces it with 4, which both
    * masks 0x5 and 0x6 include.
    */
   public long dirtyFlags =  -1L;

   public CheckableRatioBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
      // Six slots: root 0, image 1, checkable image 2, label 3, vip icon 4 and the space at 5.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
   }

   private CheckableRatioBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, ((ConstraintLayout)bindings[0])
      , ((ShapeableImageView)bindings[1])
      , ((CheckableImageView)bindings[2])
      , ((Space)bindings[5])
      , ((MaterialTextView)bindings[3])
      );
      // The tags were only needed to locate the views during mapBindings, so they are reset to
      // null once the views are held in fields.
      this.root.setTag(null);
      this.image.setTag(null);
      this.checkableImage.setTag(null);
      // The vip icon is kept in this class rather than passed to the parent constructor with the
      // other views.
      this.vipIcon = ((com.github.xs93.checkableview.CheckableImageView)bindings[4]);
      this.vipIcon.setTag(null);
      this.label.setTag(null);
      setRootTag(view);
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
      // Ids 44 and 84 select ratio and checked, and any other id returns false; a value of the
      // wrong type throws ClassCastException at the cast.
      if (44 == variableId) {
         setRatio((com.pelnoren.bkfire.club.app.entity.ImageRatio) variable);
      }
      else if (84 == variableId) {
         setChecked((java.lang.Boolean) variable);
      }
      else {
         variableSet = false;
      }
          return variableSet;
   }

   @Override
   public void setRatio(@Nullable com.pelnoren.bkfire.club.app.entity.ImageRatio Ratio) {
      this.ratio = Ratio;
      // The bit is set under the same lock that executeBindings uses to read and clear the flags,
      // so a change is never lost between the two.
      synchronized(this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(44);
      super.requestRebind();
   }
   @Override
   public void setChecked(@Nullable java.lang.Boolean Checked) {
      this.checked = Checked;
      synchronized(this) {
         dirtyFlags |= 0x2L;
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
      // Snapshot and reset happen in one locked step, so a setter that runs during this pass marks
      // a fresh rebind instead of being wiped out.
      long dirtyFlags = 0;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      com.pelnoren.bkfire.club.app.entity.ImageRatio ratio = this.ratio;
      java.lang.Boolean checked = this.checked;
      boolean RatioVip = false;
      java.lang.String RatioRatio = null;
      boolean checkedBoolean0L = false;
      int ViewBindingAdapterGoneVipVISIBLEVip = 0;
      int checkedLabelColor = 0;
      int checkedImageCheckedImageVISIBLEImageINVISIBLE = 0;

      // Example: after only setRatio, the flags are 1; 1 & 0x5 is nonzero and 1 & 0x6 is zero, so
      // only the vip icon visibility and label text are rewritten.
      if ((dirtyFlags & 0x5L) != 0) {


        // A null ratio leaves the text null and vip false, so the label is cleared and the icon
        // goes GONE.
        if (ratio != null) {

          // read ratio.ratio
          RatioRatio = ratio.getRatio();
          // read ratio.vip
          RatioVip = ratio.getVip();
        }
        if((dirtyFlags & 0x5L) != 0) {
          if(RatioVip) {
                dirtyFlags |= 0x10L;
          }
          else {
                dirtyFlags |= 0x8L;
          }
        }


            // read ratio.vip ? View.VISIBLE : View.GONE
            ViewBindingAdapterGoneVipVISIBLEVip = RatioVip ? android.view.View.VISIBLE : android.view.View.GONE;
      }
      if ((dirtyFlags & 0x6L) != 0) {

            // read safeUnbox(checked)
            checkedBoolean0L = androidx.databinding.ViewDataBinding.safeUnbox(checked);
        if((dirtyFlags & 0x6L) != 0) {
          if(checkedBoolean0L) {
                dirtyFlags |= 0x540L;
          }
          else {
                dirtyFlags |= 0x2a0L;
          }
        }


            // read safeUnbox(checked) ? @color/color_ffd13a : @color/color_80ffffff
            checkedLabelColor = checkedBoolean0L ? androidx.databinding.ViewDataBinding.getColorFromResource(label, R.color.color_ffd13a) : androidx.databinding.ViewDataBinding.getColorFromResource(label, R.color.color_80ffffff);


            // read safeUnbox(checked) ? View.VISIBLE : View.INVISIBLE
            checkedImageCheckedImageVISIBLEImageINVISIBLE = checkedBoolean0L ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
      }
      if ((dirtyFlags & 0x6L) != 0) {
            // Unchecked hides the image with INVISIBLE, which keeps its space in the layout,
            // unlike the vip icon's GONE.
            this.image.setVisibility(checkedImageCheckedImageVISIBLEImageINVISIBLE);
            this.checkableImage.setChecked(checkedBoolean0L);
            this.vipIcon.setChecked(checkedBoolean0L);
        // The boxed checked value is passed as is, so a null reaches this adapter rather than the
        // unboxed false.
        TextBindingAdapters.setBoldText(this.label, checked);
            this.label.setTextColor(checkedLabelColor);
      }
      if ((dirtyFlags & 0x5L) != 0) {
            this.vipIcon.setVisibility(ViewBindingAdapterGoneVipVISIBLEVip);
            TextViewBindingAdapter.setText(this.label, RatioRatio);
      }
   }

}
