/*
 * Binds a checkable suggestion row. The suggestion's name goes to titleView, and an observable
 * load state inside the SuggestionModel drives the row's checked state and the title colour.
 * setChoice sets bit 0x2, a change reported by the registered ObservableField sets bit 0x1 through
 * onFieldChange, and invalidateAll sets 0x4. executeBindings rereads the name only for 0x2 or 0x4
 * (mask 0x6), but rereads and reapplies the load state for any of the three bits (mask 0x7).
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ChatSuggestion;
import com.github.xs93.checkableview.CheckableConstraintLayout;
import app.model.SuggestionModel;

public final class SuggestionItemBinding extends ChoiceBinding {
  @NonNull
  public final CheckableConstraintLayout checkableRoot;

  @NonNull
  public final TextView titleView;

  // dirty flag
  public long dirtyFlags = -1L;

  public SuggestionItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
     // The 1 passed to the parent reserves one observable-field slot; executeBindings registers
     // choice.loadState at index 0.
     super(bindingComponent, root, 1);

    Object[] bindings;

    bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);

    this.checkableRoot = (CheckableConstraintLayout)bindings[0];
    this.checkableRoot.setTag(null);
    this.titleView = (TextView)bindings[1];
    this.titleView.setTag(null);
    this.setRootTag(root);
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
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 61 is the id of the choice variable
    if (61 == variableId) {
      setChoice((SuggestionModel)variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setChoice(@Nullable SuggestionModel Choice) {
    this.choice = Choice;
    synchronized(this) {
      // Only 0x2 is set, but both masks include it, so a new choice refreshes the name and also
      // re-registers and rereads its load state.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(61);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registration made, in executeBindings, so any other id returns
    // false and triggers nothing.
    switch (localFieldId) {
        case 0 :
            return onChangeChoiceLoadState((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeChoiceLoadState(ObservableField<Boolean> ChoiceLoadState, int fieldId) {
    // field id 0 means any property changed
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String choiceChatSuggestionName = null;
    int loadStateViewColorColor_383845LoadStateViewColorColor_80ffffff = 0;
    boolean loadStateValue = false;
    SuggestionModel choice = this.choice;
    ChatSuggestion choiceChatSuggestion = null;
    Boolean loadStateJavaLangObjectNull = null;
    ObservableField<Boolean> loadState = null;

    if ((dirtyFlags & 0x7L) != 0) {



        if ((dirtyFlags & 0x6L) != 0) {
              // read choice.chatSuggestion
              choiceChatSuggestion = choice != null ? choice.getChatSuggestion() : null;
              if ((choiceChatSuggestion) != null) {
                  // read choice.chatSuggestion.name
                  choiceChatSuggestionName = choiceChatSuggestion.getName();
              }
        }
        if (choice != null) {
            // read choice.loadState
            loadState = choice.getLoadState();
        }

        // updateRegistration replaces any earlier listener with one on the current loadState, so
        // switching choice stops updates from the old model. A null loadState just drops the
        // registration.
        updateRegistration(0, loadState);


        // safeUnbox below turns a null field or a null value into false, so a missing state shows
        // as unchecked.
        if (loadState != null) {
            // read choice.loadState.get()
            loadStateJavaLangObjectNull = loadState.get();
        }


        // read safeUnbox(choice.loadState.get())
        loadStateValue = ViewDataBinding.safeUnbox(loadStateJavaLangObjectNull);
        if((dirtyFlags & 0x7L) != 0) {
            if(loadStateValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read loadState.value ? @color/color_383845 : @color/color_80ffffff
        loadStateViewColorColor_383845LoadStateViewColorColor_80ffffff = loadStateValue ? getColorFromResource(titleView, R.color.color_383845) : getColorFromResource(titleView, R.color.color_80ffffff);
    }
    // For example, a loadState holding true checks the row and colours the title with
    // color_383845; false or null unchecks it and uses color_80ffffff.
    if ((dirtyFlags & 0x7L) != 0) {
        this.checkableRoot.setChecked(loadStateValue);
        this.titleView.setTextColor(loadStateViewColorColor_383845LoadStateViewColorColor_80ffffff);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, choiceChatSuggestionName);
    }
  }
}
