/*
 * Binding for the photo change screen that routes the create button and the toolbar's navigation
 * click through two ClickListener instances into onClick. Both listeners are built once in the
 * constructor and attached only on a full rebind (bit 0x2), while setPresenter only marks bit 0x1.
 * onClick reads the BackHandler presenter when the click happens, so a presenter set after the
 * listeners are attached still takes effect. The close path finishes the presenter's activity, and
 * the submit path launches ChangePhotoOkCoroutine with that activity.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity;
import com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoOkCoroutine;
import com.google.android.material.button.MaterialButton;
import app.binding.ClickListener;
import app.lifecycle2.LifecycleHelpersKt;

public final class MagicRetouchBinding extends ChangePhotoActivityBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Gives the crop view binding index 3, which is handed to the base class.
        sViewsWithIds.put(R.id.crop_view, 3);
    }

    @NonNull
    public final MaterialButton createButton;
    @Nullable
    public final ClickListener submitListener;
    @Nullable
    public final ClickListener closeListener;
    /**
     * Bit 0x1 marks the presenter changed and 0x2 a full rebind. The initial -1 is replaced when
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public MagicRetouchBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The base receives the crop view at index 3 and the toolbar at index 1. mapBindings is
        // run once for each argument and once more below for the local array, with 4 slots each
        // time.
        super(bindingComponent, root, (com.github.xs93.crop.image.CropImageView) mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[3], (com.google.android.material.appbar.MaterialToolbar) mapBindings(bindingComponent, root, 4, null, sViewsWithIds)[1]);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.createButton = (MaterialButton)bindings[2];
        this.createButton.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        // Source id 2 selects the submit branch of onClick and id 1 the close branch.
        submitListener = new ClickListener(this, 2);
        closeListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. The presenter bit 0x1 causes no view work in
            // executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 19 is the presenter id; any other id returns false.
        if (19 == variableId) {
            setPresenter((com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity.BackHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity.BackHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only when 0x2 is set. A later setPresenter sets just 0x1, so the
        // listeners are not reattached; they look up the presenter on each click instead.
        if ((dirtyFlags & 0x2L) != 0) {

            app.lifecycle2.ViewUtils.setOnClick(this.createButton, null, this.submitListener);
            app.lifecycle2.ViewUtils.setNavigationClick(this.toolbar, this.closeListener);
        }
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // If no presenter is set, both cases do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity.BackHandler presenter = this.presenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    presenter.activity.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                com.pelnoren.bkfire.club.app.ui.activity.ChangePhotoActivity.BackHandler presenter = this.presenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {
                    ChangePhotoActivity activity = presenter.activity;
                    // The submit action runs as a coroutine launched on the same activity that it
                    // receives.
                    LifecycleHelpersKt.launch(activity, new ChangePhotoOkCoroutine(activity));
                }
                break;
            }
        }
    }
}
