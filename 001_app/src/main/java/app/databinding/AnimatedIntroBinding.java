/*
 * Keeps the payment sheet's views in step with two variables, a presenter and an observable
 * loader, using a bit set of pending changes. Setters and loader change events mark bits and ask
 * for a rebind. executeBindings takes and clears the bits under the lock, then redoes only the
 * work those bits cover. The loader's padding drives two insets, while the presenter is read only
 * when the action button is clicked, so changing it redraws nothing. The click listener is made
 * once in the constructor and attached on a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.binding.ClickListener;
import app.ui.fragment.PaymentSheet;
import app.flow2.ActionCallback;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;
import app.lifecycle2.ViewUtils;

/**
 * Binds the payment sheet. A click on the action button tells the host activity to move on,
 * and the loader's padding sets the spacer's bottom inset and the divider's top inset.
 */
public final class AnimatedIntroBinding extends PaymentSheetBinding implements ClickListener.ClickHandler {

  /**
   * Layout ids of views that carry no binding expression, each with the slot it gets in the array
   * that mapBindings fills.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_title, 4);
    sViewsWithIds.put(R.id.tv_desc, 5);
    sViewsWithIds.put(R.id.fl_anim, 6);
    sViewsWithIds.put(R.id.tv_privacy_policy, 7);
  }

  /**
   * Pending-change bits: 0x1 loader replaced or changed as a whole, 0x2 presenter, 0x4 loader
   * field 26, 0x8 full invalidation. It starts at -1, every bit set, until the constructor's
   * invalidateAll sets it to 0x8.
   */
  public long dirtyFlags = -1L;

  @Nullable
  public final ClickListener clickCallback;

  public AnimatedIntroBinding(@NonNull final View root,
      @Nullable DataBindingComponent bindingComponent) {
    // Eight slots, indexes 0 to 7, so every index used below and in the id map has a place.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private AnimatedIntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 4 and 5 are read into locals and not kept, as nothing is bound to them.
    super(bindingComponent, root, (MaterialButton) bindings[3], (FrameLayout) bindings[6], (Space) bindings[2], (TextView) bindings[7], (View) bindings[1]);
    final ShapeableImageView ivTitle = (ShapeableImageView) bindings[4];
    final TextView tvDesc = (TextView) bindings[5];
    // Clears the tag the layout used to mark this view as bound, now that the view has been found.
    this.btnAction.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.spacer.setTag(null);
    this.divider.setTag(null);
    setRootTag(root);
    // listeners
    clickCallback = new ClickListener(this, 1);
    // Sets bit 0x8, so the first pass attaches the click listener and applies the insets, which
    // are 0 while no loader is set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    // Assigns rather than ORs: 0x8 falls inside both masks executeBindings checks, so this one bit
    // redoes all the work.
    synchronized(this) {
      dirtyFlags = 0x8L;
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
    // Any id other than these two returns false, telling the caller this layout has no such
    // variable.
    if (60 == variableId) {
      setPresenter((PaymentSheet.PaymentListener) variable);
    } else if (97 == variableId) {
      setLoader((ContentPaddingObservable) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setPresenter(@Nullable final PaymentSheet.PaymentListener Presenter) {
    this.presenter = Presenter;
    synchronized(this) {
      // Bit 0x2 lies outside both masks in executeBindings, so the rebind this requests changes no
      // view; the new presenter takes effect at the next click.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }
  @Override
  public final void setLoader(@Nullable final ContentPaddingObservable Loader) {
    // Starts observing the new loader under local field 0 in place of any earlier one, so its
    // later changes reach onFieldChange.
    updateRegistration(0, Loader);
    this.loader = Loader;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only observed field; any other id is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeLoader((ContentPaddingObservable) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoader(ContentPaddingObservable Loader, int fieldId) {
    // Field 0 marks the whole loader changed and field 26 sets 0x4. Both bits fall inside mask
    // 0xd, so the insets are reapplied. Any other field returns false and asks for no rebind.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 26) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copies and then clears the bits under the lock, so a change arriving during this pass sets
    // fresh bits and gets its own rebind rather than being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ContentPaddingObservable loader = this.loader;
    int indicatorPaddingBottom2 = 0;
    ContentPadding loaderPadding3 = null;
    int indicatorPaddingTop2 = 0;

    // 0xd is 0x1, 0x4 and 0x8 together; the presenter bit 0x2 is left out.
    if ((dirtyFlags & 0xdL) != 0) {

        if (loader != null) {
          // read loader.padding
          loaderPadding3 = loader.getPadding();
        }

        // With no loader or no padding, both insets stay 0.
        if (loaderPadding3 != null) {
          // read loader.padding.bottom
          indicatorPaddingBottom2 = loaderPadding3.bottom;
          // read loader.padding.top
          indicatorPaddingTop2 = loaderPadding3.top;
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {
      // Runs only on a full invalidation; the listener needs no refresh when the presenter changes
      // because onClick reads it at click time.
      ViewUtils.bindClick(this.btnAction, null, clickCallback);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // For example, padding with bottom 24 and top 8 gives the spacer a bottom inset of 24 and
      // the divider a top inset of 8.
      ViewUtils.applyBottomInset(indicatorPaddingBottom2, this.spacer);
      ViewUtils.applyTopInset(indicatorPaddingTop2, this.divider);
    }
  }

  @Override
  public final void onClick(final int callbackArg_0, final View callbackArg_1) {
    // localize variables for thread safety
    final PaymentSheet.PaymentListener presenter = this.presenter;
    if (presenter != null) {
      // the click is handled by the activity hosting the sheet's fragment
      FragmentActivity activity = presenter.this$0.getActivity();
      // The page moves on only when the hosting activity implements ActionCallback. Otherwise, including
      // when getActivity returns null, the click does nothing.
      if (activity instanceof ActionCallback) {
        ((ActionCallback) activity).onDone();
      }
    }
  }
}
