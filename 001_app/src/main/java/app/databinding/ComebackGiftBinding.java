/*
 * Shows a comeback gift's coin cost in costText, formatted through a string resource.
 * setComebackGift stores the gift, sets bit 0x1 and asks for a rebind, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears the bits under the lock and rewrites the text when either
 * bit is set. Nothing is observed, so changes inside a gift show only after setComebackGift is
 * called again.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ComebackGift;
import com.google.android.material.textview.MaterialTextView;

public final class ComebackGiftBinding extends ComebackGiftDialogBinding  {

  /**
   * Bits: 0x1 gift set, 0x2 full invalidation. It holds -1 until the constructor's invalidateAll
   * sets 0x2.
   */
  public long dirtyFlags = -1L;

  // views
  @NonNull
  public final MaterialTextView costText;

  public ComebackGiftBinding(@NonNull final View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Two slots: the root layout at 0 and costText at 1.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ComebackGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((LinearLayout) bindings[0]).setTag(null);
    this.costText = (MaterialTextView) bindings[1];
    this.costText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable final Object variable)   {
    boolean variableSet = true;
    // Only this id is accepted; any other returns false.
    if (40 == variableId) {
      setComebackGift((ComebackGift) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setComebackGift(@Nullable final ComebackGift ComebackGift) {
    this.comebackGift = ComebackGift;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(40);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // No fields are observed, so no change event leads to a rebind.
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int costCoinsNumberCostText0 = 0;
    java.lang.String costTextGetResourcesGetStringCostCoinsNumberCostText0 = null;
    com.pelnoren.bkfire.club.app.entity.ComebackGift ComebackGift = this.comebackGift;

    if ((dirtyFlags & 0x3L) != 0) {

        // With no gift the coin stays 0, and the text is still formatted, using 0.
        if (ComebackGift != null) {
          // read ComebackGift.coin
          costCoinsNumberCostText0 = ComebackGift.getCoin();
        }

        // read costText.getResources().getString(R.string.cost_coins_number, costCoinsNumberCostText0)
        costTextGetResourcesGetStringCostCoinsNumberCostText0 = costText.getResources().getString(R.string.cost_coins_number, costCoinsNumberCostText0);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Mask 0x3 covers both a new gift and a full invalidation.
      TextViewBindingAdapter.setText(this.costText, costTextGetResourcesGetStringCostCoinsNumberCostText0);
    }
  }
}
