/*
 * Binds one selectable logo tile to a SinkListItemModel. The logo comes from the item's sink-list
 * info. The checked state of the tile and its tick comes from the item's observable load state.
 * That state is observed at registration slot 0, so a change to it reaches onFieldChange and marks
 * a rebind even when the item itself is not replaced. executeBindings decides from the dirty bits
 * which of the two view updates to repeat.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.pelnoren.bkfire.club.app.entity.ChatBotSinkListInfo;
import com.github.xs93.checkableview.CheckableConstraintLayout;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;

import app.model.SinkListItemModel;
import app.ui.ImageBindingAdapters;

public final class LogoCheckBinding extends ImageBinding {

    @NonNull
    public final CheckableConstraintLayout checkableRoot;
    @NonNull
    public final CheckableImageView checkIcon;
    /**
     * Bit 1 means loadState fired, bit 2 means imageData was replaced and bit 4 means a full
     * rebind. The field is guarded by the instance lock.
     */
    public long mDirtyFlags;

    public LogoCheckBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4,
                null, null));
    }

    private LogoCheckBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ShapeableImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the layout's binding tags from the bound views.
        this.imageView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.checkableRoot = (CheckableConstraintLayout) bindings[1];
        this.checkableRoot.setTag(null);
        this.checkIcon = (CheckableImageView) bindings[3];
        this.checkIcon.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setImageData(@Nullable SinkListItemModel imageData) {
        // Marks bit 2 so that both the logo and the checked state are recomputed on the next pass.
        this.imageData = imageData;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        int setShapeableImageSrc = 0;
        boolean setChecked = false;
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final SinkListItemModel imageData = this.imageData;

        long n;
        // Any of the three bits requires re-reading the load state, because replacing the item may
        // also replace the observable.
        if ((mDirtyFlags & 0x7L) != 0x0L) {
            ObservableField<Boolean> observableField = null;
            if (imageData != null) {
                observableField = imageData.getLoadState();
            }
            // Moves the slot-0 listener to the current item's load-state field, or drops it when
            // there is none, so later changes to it arrive through onFieldChange.
            this.updateRegistration(0, observableField);
            boolean safeUnbox;
            if (observableField != null) {
                // A null field value unboxes to false, leaving both views unchecked.
                safeUnbox = safeUnbox(observableField.get());
            } else {
                safeUnbox = false;
            }
            // The logo is recomputed only when the item changed or a full rebind is due; a
            // load-state change alone leaves it as it is.
            if ((mDirtyFlags & 0x6L) != 0x0L) {
                n = 0L;
                ChatBotSinkListInfo chatBotSinkListInfo = null;
                if (imageData != null) {
                    chatBotSinkListInfo = imageData.getSinkListInfo();
                }
                if (chatBotSinkListInfo != null) {
                    // Stays 0 when there is no item or no sink-list info, and that 0 is passed to
                    // setShapeableImageSrc.
                    setShapeableImageSrc = chatBotSinkListInfo.getLogoRes();
                }
            } else {
                n = 0L;
            }
            setChecked = safeUnbox;
        } else {
            n = 0L;
        }
        // n is 0 on every path, so this is a plain test of bits 2 or 4.
        if ((mDirtyFlags & 0x6L) != n) {
            ImageBindingAdapters.setShapeableImageSrc(this.imageView, setShapeableImageSrc);
        }
        // The root layout and the tick icon always get the same checked value.
        if ((mDirtyFlags & 0x7L) != n) {
            this.checkableRoot.setChecked(setChecked);
            this.checkIcon.setChecked(setChecked);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default:
                return false;
            case 0: {
                return this.onChangeImageDataLoadState((ObservableField<Boolean>)o, n2);
            }
        }
    }

    private boolean onChangeImageDataLoadState(final ObservableField<Boolean> observableField, final int n) {
        // Only a change reported with property id 0 is accepted. Any other id returns false and
        // schedules nothing.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // Marks bit 1 and returns true, which tells the framework to run a rebind.
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts only the id used in setImageData's notifyPropertyChanged.
        if (93 != n) {
            return false;
        }
        this.setImageData((SinkListItemModel)o);
        return true;
    }
}
