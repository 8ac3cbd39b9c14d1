/*
 * Binds a publish form to an ArtworkPublishUiState: a name field, an avatar image, a prompt switch
 * and a next button. Pressing the button sends a reset action through the dialog's view model. The
 * setters record what changed as bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values into the views. The two
 * InverseBindingListener inner classes carry edits the other way, copying the text and switch
 * state back into the same state object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;
import com.pelnoren.bkfire.club.app.ui.state.ArtworkPublishInfo;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.binding.ClickListener;
import app.image.ImageBindingAdapters;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.ArtworkPublishDialog;
import app.ui.model.ArtworkPublishUiState;
import app.ui.model.PublishUiAction;
import app.viewmodel.ArtworkPublishViewModel;

public final class ArtworkPublishBinding extends SettingItemBinding implements ClickListener.ClickHandler {

  /**
   * Maps layout ids to slots in the array that mapBindings fills. Slots 5 to 7 are found by id but
   * never passed to the superclass, so only slots 0 to 4 end up in fields.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  @Nullable
  public final ClickListener mCallback2;

  /**
   * Created once in the constructor and reused; executeBindings attaches it to the switch only on
   * a full-refresh pass.
   */
  public final CheckedChangeListener mviewModelShowPromptAndroidWidgetCompoundButtonCheckedAttrChanged;

  public final TitleChangeListener mviewModelArtworkNameAndroidTextAttrChanged;

  /**
   * Bit 1 marks a new view model, bit 2 a new item and bit 4 a full refresh. Every read and write
   * is made under the lock on this binding.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();

    sViewsWithIds.put(R.id.space_nav, 5);

    sViewsWithIds.put(R.id.card_work_info, 6);

    sViewsWithIds.put(R.id.tv_work_name_title, 7);
  }

  public ArtworkPublishBinding(@NonNull View view,
                               @Nullable DataBindingComponent component) {
    // 8 is the size of the slot array, covering every index from 0 to 7 used here and in
    // sViewsWithIds.
    this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
  }

  private ArtworkPublishBinding(@Nullable DataBindingComponent component, @NonNull View root,
                                Object[] objects) {
    super(component, root,
          (MaterialButton) objects[4],
          (AppCompatEditText) objects[2],
          (ShapeableImageView) objects[1],
          (MaterialSwitch) objects[3]);

    mviewModelShowPromptAndroidWidgetCompoundButtonCheckedAttrChanged = new CheckedChangeListener();

    mviewModelArtworkNameAndroidTextAttrChanged = new TitleChangeListener();

    // invalidateAll at the end of the constructor overwrites this with exactly 4.
    mDirtyFlags = -1L;

    // Clearing the tag removes the binding marker that mapBindings used to find this view in the
    // layout.
    btnNext.setTag(null);

    etWorkName.setTag(null);

    ivWorkAvatar.setTag(null);

    ((ConstraintLayout) objects[0]).setTag(null);

    switchButton.setTag(null);

    setRootTag(root);

    // onClick receives source id 1 from this listener; it is the only click source, so onClick
    // does not check the id.
    mCallback2 = new ClickListener(this, 1);

    invalidateAll();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    // The item is read when the button is pressed, not during binding, so a new item takes effect
    // on the next click without refreshing any view.
    ArtworkPublishDialog.ArtworkPublishListener stateHandler = super.mItem;

    if (stateHandler != null) {
      stateHandler.dialog.getViewModel().getIntentHandler().getValue().handle(PublishUiAction.ResetPublishAction.INSTANCE);
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean setVariable = false;
    // 106 and 19 are the ids that setViewModel and setItem pass to notifyPropertyChanged. Any
    // other id returns false, telling the caller the variable is not part of this layout.
    if (106 == variableId) {
      setViewModel((ArtworkPublishUiState) variable);
      setVariable = true;
    } else if (19 == variableId) {
      setItem((ArtworkPublishDialog.ArtworkPublishListener) variable);
      setVariable = true;
    }

    return setVariable;
  }

  @Override
  public final void setItem(@Nullable ArtworkPublishDialog.ArtworkPublishListener Item) {
    super.mItem = Item;
    // This lock is the same one executeBindings takes. A bit set here after executeBindings has
    // taken its snapshot survives and is handled on the next pass.
    synchronized (this) {
      mDirtyFlags |= 2L;
    }

    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable ArtworkPublishUiState ViewModel) {
    super.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }

    notifyPropertyChanged(106);
    super.requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The snapshot and the reset happen under one lock, so a bit set by a setter on another
      // thread is never lost between them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ArtworkPublishUiState viewModel = mViewModel;

    boolean viewModelShowPrompt = false;

    String viewModelArtworkName = null;

    String viewModelDefaultArtworkName = null;

    ArtworkPublishInfo viewModelPublishInfo = null;

    ServiceImageInfo viewModelPublishInfoServiceImageInfo = null;

    String viewModelPublishInfoServiceImageInfoPreview = null;

    // 5 is bit 1 (new view model) plus bit 4 (full refresh). For example, after setViewModel alone
    // the flags are 1: 1 & 5 is nonzero, so values are re-read, while 1 & 4 is zero, so listeners
    // are not reattached.
    if (((dirtyFlags & 5L) != 0L)) {

      // Each step of the getter chain is null-guarded. A null anywhere leaves the later values at
      // their defaults, which clears the name and hint, unchecks the switch and loads the image
      // with a null source.
      if (viewModel != null) {
        viewModelShowPrompt = viewModel.getShowPrompt();
        viewModelArtworkName = viewModel.getArtworkName();
        viewModelDefaultArtworkName = viewModel.getDefaultArtworkName();
        viewModelPublishInfo = viewModel.getPublishInfo();
      }

      if (viewModelPublishInfo != null) {
        viewModelPublishInfoServiceImageInfo = viewModelPublishInfo.getServiceImageInfo();
      }

      if (viewModelPublishInfoServiceImageInfo != null) {
        viewModelPublishInfoServiceImageInfoPreview = viewModelPublishInfoServiceImageInfo.getPreview();
      }
    }
    // The click handler, text watcher and checked listener are attached only when bit 4 is set, so
    // ordinary state changes do not replace them.
    if ((dirtyFlags & 4L) != 0L) {
      ViewUtils.setOnClick(this.btnNext, null, this.mCallback2);
      TextViewBindingAdapter.setTextWatcher(this.etWorkName, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, this.mviewModelArtworkNameAndroidTextAttrChanged);
      CompoundButtonBindingAdapter.setListeners(this.switchButton, (android.widget.CompoundButton.OnCheckedChangeListener) null, this.mviewModelShowPromptAndroidWidgetCompoundButtonCheckedAttrChanged);
    }

    if ((dirtyFlags & 5L) != 0L) {
      this.etWorkName.setHint(viewModelDefaultArtworkName);
      TextViewBindingAdapter.setText(this.etWorkName, viewModelArtworkName);
      ImageBindingAdapters.loadImage(this.ivWorkAvatar, viewModelPublishInfoServiceImageInfoPreview, null, null);
      CompoundButtonBindingAdapter.setChecked(this.switchButton, viewModelShowPrompt);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
    }

    requestRebind();
  }

  /**
   * No observable is registered through updateRegistration, so changes made inside an
   * ArtworkPublishUiState never arrive here. The views refresh only when setViewModel is called
   * again.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * executeBindings installs this as the text-attribute listener of the name field, so it runs on
   * each text change. When no view model is set, the edit is not stored anywhere.
   */
  public final class TitleChangeListener implements InverseBindingListener {

    @Override
    public final void onChange() {
      // Writes the edited text back to viewModel.artworkName
      String inversegetArtworkName = TextViewBindingAdapter.getTextString(etWorkName);
      ArtworkPublishUiState viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setArtworkName(inversegetArtworkName);
      }
    }
  }

  /**
   * CompoundButtonBindingAdapter.setListeners attaches this to the switch, so it also runs when
   * setChecked in executeBindings changes the checked state. When no view model is set, the new
   * state is dropped.
   */
  public final class CheckedChangeListener implements InverseBindingListener {

    @Override
    public final void onChange() {
      // Writes the switch state back to viewModel.showPrompt
      boolean isChecked = switchButton.isChecked();
      ArtworkPublishUiState viewModel = mViewModel;
      if (viewModel != null) {
        viewModel.setShowPrompt(isChecked);
      }
    }
  }
}
