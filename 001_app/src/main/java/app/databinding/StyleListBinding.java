/*
 * Binds a style filter sheet to a WorksStyleFilterSelectorUiState view model and a
 * WorksStyleFilterSelectorDialog handler. The size of the view model's selected-style list becomes
 * the count in titleText, which is hidden when nothing is selected. executeBindings recomputes the
 * count when the model is replaced or on the first bind. The two buttons are wired once to
 * ClickListeners whose source ids make _internalCallbackOnClick either post a StyleSelectedEvent
 * to the dialog's view model or pass the current selection to the dialog's onStylesChanged
 * callback and dismiss the dialog.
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
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.WorksStyleFilterSelectorDialog;
import app.ui.model.WorksStyleFilterEvent;
import app.ui.model.WorksStyleFilterSelectorUiState;

public final class StyleListBinding extends BottomActionBinding implements ClickListener.ClickHandler {
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP;

  static {
    VIEW_ID_MAP = new SparseIntArray();
    VIEW_ID_MAP.put(R.id.space_nav, 4);
    VIEW_ID_MAP.put(R.id.tv_title, 5);
    VIEW_ID_MAP.put(R.id.rv_styles, 6);
  }

  @Nullable
  public final ClickListener styleSelectedCallback;

  @Nullable
  public final ClickListener applyCallback;

  /**
   * Bits: 0x1 means the view model was set, 0x2 the handler was set, and 0x4 marks the first bind.
   * Bits 0x8 and 0x10 record the selection branch on the local copy only.
   */
  public long dirtyFlags = -1L;

  public StyleListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
  }

  private StyleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 3 and 2 are the two buttons passed to the parent, slot 6 the style list and slot 1
    // titleText; slots 4 and 5 are only cast into locals.
    super(bindingComponent, root, (MaterialButton) bindings[3], (MaterialButton) bindings[2],
        (RecyclerView) bindings[6], (MaterialTextView) bindings[1]);
    Space navSpace = (Space) bindings[4];
    MaterialTextView titleLabel = (MaterialTextView) bindings[5];
    this.leftButton.setTag(null);
    this.rightButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Source id 1 is the style-selected action and 2 the apply action; the id picks the branch in
    // _internalCallbackOnClick.
    this.styleSelectedCallback = new ClickListener(this, 1);
    this.applyCallback = new ClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
      if (106 == variableId) {
        setViewModel((WorksStyleFilterSelectorUiState) variable);
      }
      else if (19 == variableId) {
        setHandler((WorksStyleFilterSelectorDialog) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setViewModel(@Nullable WorksStyleFilterSelectorUiState ViewModel) {
    // The state is not registered for change callbacks, so the view updates only when setViewModel
    // is called again.
    this.viewModel = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(106);
    super.requestRebind();
  }

  @Override
  public final void setHandler(@Nullable WorksStyleFilterSelectorDialog Handler) {
    this.handler = Handler;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    WorksStyleFilterSelectorUiState viewModel = this.viewModel;
    // Mask 0x5 covers a new view model (0x1) and the first bind (0x4); a change to the handler
    // alone skips the count.
    long viewModelDirty = dirtyFlags & 0x5L;
    // Starts as VISIBLE (0) and switches to GONE only when the count is zero.
    int titleVisibility = 0;
    String selectedCountText;

    if (viewModelDirty != 0L) {
        List<ArtImageStyle> viewModelSelectedStyle;
        if (viewModel != null) {
            viewModelSelectedStyle = viewModel.getSelectedStyle();
        }
        else {
            viewModelSelectedStyle = null;
        }
        int selectedCount;
        if (viewModelSelectedStyle != null) {
            selectedCount = viewModelSelectedStyle.size();
        }
        else {
            selectedCount = 0;
        }
        // Example: three selected styles show 3; none hides the count.
        boolean hasSelection = selectedCount > 0;
        selectedCountText = String.valueOf(selectedCount);
        if (viewModelDirty != 0L) {
            dirtyFlags |= hasSelection ? 0x10L : 0x8L;
        }
        if (!hasSelection) {
            titleVisibility = View.GONE;
        }
    }
    else {
        selectedCountText = null;
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // leftButton triggers apply and rightButton triggers style selection; both are set once,
        // on the first pass.
        ViewUtils.setOnClick(this.leftButton, null, this.applyCallback);
        ViewUtils.setOnClick(this.rightButton, null, this.styleSelectedCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, selectedCountText);
        this.titleText.setVisibility(titleVisibility);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        WorksStyleFilterSelectorDialog handler = this.handler;
        if (handler != null) {
            // Reads the event handler's current value at click time and sends it the singleton
            // StyleSelectedEvent; with no dialog set the tap is ignored.
            handler.getViewModel().getEventHandler().getValue().handle(WorksStyleFilterEvent.StyleSelectedEvent.INSTANCE);
        }
        break;
      }
      case 2: {
        WorksStyleFilterSelectorDialog handler = this.handler;
        if (handler != null) {
            // The selection comes from the view model's current state flow value at tap time, not
            // from the model bound to this view.
            List<ArtImageStyle> selectedStyle = handler.getViewModel().getStateFlow().getValue().getSelectedStyle();
            Function1 onStylesChanged = handler.getOnStylesChanged();
            if (onStylesChanged != null) {
                onStylesChanged.invoke(selectedStyle);
            }
            // The dialog is dismissed even when no onStylesChanged callback is set, allowing state
            // loss so the dismiss does not fail after the state has been saved.
            handler.dismissAllowingStateLoss();
        }
        break;
      }
    }
  }
}
