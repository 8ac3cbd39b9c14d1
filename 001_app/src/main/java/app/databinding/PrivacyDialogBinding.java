/*
 * Binds a privacy dialog footer to two variables: a PrivacyFragment.DialogFooterHandler and an
 * observable ContentPaddingObservable view model. The view model is registered as local field 0,
 * so its property changes arrive through onFieldChange, set dirty bits and schedule a rebind.
 * executeBindings reads the padding once per pass, applies its bottom to spacer and its top to
 * topView, and wires confirmButton to confirmCallback on the first pass. A confirm tap reaches
 * _internalCallbackOnClick, which tells the hosting activity it is done if that activity
 * implements ActionCallback.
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
import app.flow2.ActionCallback;
import app.lifecycle2.ViewUtils;
import app.padding.ContentPadding;
import app.padding.ContentPaddingObservable;
import app.ui.fragment.PrivacyFragment;

public final class PrivacyDialogBinding extends DialogFooterBinding implements ClickListener.ClickHandler {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.iv_title, 4);
    VIEW_ID_MAP.put(R.id.tv_desc, 5);
    VIEW_ID_MAP.put(R.id.fl_anim, 6);
    VIEW_ID_MAP.put(R.id.tv_privacy_policy, 7);
  }

  @Nullable
  public final ClickListener confirmCallback;

  /**
   * Bits: 0x1 means the model was replaced or fully changed, 0x2 the handler was set, 0x4 the
   * padding property changed, and 0x8 marks the first bind. The flags start as all ones, and the
   * constructor's invalidateAll narrows them to 0x8.
   */
  public long dirtyFlags = -1L;

  public PrivacyDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
  }

  private PrivacyDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3, 6, 2, 7 and 1 are passed to the parent constructor, the parent holding
    // confirmButton, spacer and topView among them. Slots 4 and 5 are only cast into locals.
    super(bindingComponent, root, (MaterialButton) bindings[3], (FrameLayout) bindings[6],
        (Space) bindings[2], (TextView) bindings[7], (View) bindings[1]);
    ShapeableImageView titleImage = (ShapeableImageView) bindings[4];
    TextView descText = (TextView) bindings[5];
    this.confirmButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.spacer.setTag(null);
    this.topView.setTag(null);
    setRootTag(root);
    this.confirmCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (60 == variableId) {
        setHandler((PrivacyFragment.DialogFooterHandler) variable);
      }
      else if (97 == variableId) {
        setViewModel((ContentPaddingObservable) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ContentPaddingObservable) object, fieldId);
    }
    return false;
  }

  // fieldId 0 means every property changed, 26 the padding property
  private boolean onChangeViewModel(ContentPaddingObservable ViewModel, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
      case 26: {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setHandler(@Nullable PrivacyFragment.DialogFooterHandler Handler) {
    this.handler = Handler;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable ContentPaddingObservable ViewModel) {
    // updateRegistration moves the listener on local field 0 from the old model to the new one,
    // which is how later padding changes reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    ContentPaddingObservable viewModel = this.viewModel;
    // Mask 0xd covers bits 0x1, 0x4 and 0x8. Padding is recomputed when the model is replaced,
    // when its padding changes or on the first bind, but not when only the handler changes (0x2).
    long paddingDirty = dirtyFlags & 0xdL;
    int paddingBottom;
    int paddingTop;

    if (paddingDirty != 0L) {
        ContentPadding padding;
        if (viewModel != null) {
            padding = viewModel.getPadding();
        }
        else {
            padding = null;
        }

        // A null model or a null padding falls back to zero on both sides.
        if (padding != null) {
            paddingBottom = padding.bottom;
            paddingTop = padding.top;
        }
        else {
            paddingBottom = 0;
            paddingTop = 0;
        }
    }
    else {
        paddingBottom = 0;
        paddingTop = 0;
    }
    if ((dirtyFlags & 0x8L) != 0) {
        ViewUtils.setOnClick(this.confirmButton, null, this.confirmCallback);
    }
    if (paddingDirty != 0L) {
        // Padding is written only in a pass that recomputed it, so the zero placeholders of the
        // other branch are never applied.
        ViewUtils.setPaddingBottom(paddingBottom, this.spacer);
        ViewUtils.setPaddingTop(paddingTop, this.topView);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    PrivacyFragment.DialogFooterHandler handler = this.handler;
    if (handler != null) {
        // The activity comes from handler.this$0; a null activity, or one that does not implement
        // ActionCallback, makes the tap a no-op.
        FragmentActivity activity = handler.this$0.getActivity();
        if (activity instanceof ActionCallback) {
            ((ActionCallback) activity).onDone();
        }
    }
  }
}
