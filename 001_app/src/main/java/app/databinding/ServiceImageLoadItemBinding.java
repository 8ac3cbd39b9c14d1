/*
 * Binds one image-load item to a ServiceImageLoadModel. setModel records a dirty bit, and
 * executeBindings reads the model's load state and progress. From these it drives a circular
 * progress bar, a formatted progress title, two visibility groups and whether the image is
 * clickable. Eight more views are located by id and handed to the parent class without any binding
 * here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel;
import com.pelnoren.bkfire.club.app.ui.widget.CircleProgressBar;
import com.google.android.material.imageview.ShapeableImageView;

import app.ui.helper.CircleProgressBindingAdapter;

public final class ServiceImageLoadItemBinding extends ServiceImageLoadBinding {

    /**
     * Maps eight layout ids to slots 6 to 13 of the fourteen-slot bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_load_info_body, 6);
        sViewsWithIds.put(R.id.tv_load_info_sub_body, 7);
        sViewsWithIds.put(R.id.iv_share, 8);
        sViewsWithIds.put(R.id.iv_download, 9);
        sViewsWithIds.put(R.id.iv_upload, 10);
        sViewsWithIds.put(R.id.cl_video, 11);
        sViewsWithIds.put(R.id.bg_btn_video, 12);
        sViewsWithIds.put(R.id.iv_video, 13);
    }

    @NonNull
    public final Group errorGroup;
    @NonNull
    public final Group loadingGroup;
    /**
     * Bits: 0x1 model, 0x2 full rebind. Only the 0x3 mask gates view updates.
     */
    public long mDirtyFlags;

    public ServiceImageLoadItemBinding(@NonNull android.view.View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ServiceImageLoadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Parent views are taken from slots 12, 2, 9, 1, 8, 10 and 3 in that order. As the setTag
        // calls below show, slot 2 is progress, slot 1 ivImg and slot 3 title.
        super(bindingComponent, root, (ShapeableImageView) bindings[12], (CircleProgressBar) bindings[2], (ShapeableImageView) bindings[9], (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[8], (ShapeableImageView) bindings[10], (TextView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.progress.setTag(null);
        this.ivImg.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingGroup = ((Group) bindings[4]);
        this.loadingGroup.setTag(null);
        this.errorGroup = ((Group) bindings[5]);
        this.errorGroup.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so a full rebind refreshes every bound view.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 61 matches setModel's notifyPropertyChanged, and any other id returns false.
        if (61 == variableId) {
            setModel((ServiceImageLoadModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable ServiceImageLoadModel Model) {
        this.model = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLoadProgressAndJavaLangObjectLong1AndInt00 = null;
        ServiceImageLoadModel model = this.model;
        int modelLoadState3 = 0;
        boolean modelLoading = false;
        boolean modelNotLoading = false;
        boolean modelShowLoading = false;
        int modelShowLoadingVISIBLE80 = 0;
        int modelLoadProgress = 0;
        int modelShowLoadingVISIBLE64 = 0;
        // A null model leaves progress and state at 0, which takes the neither-2-nor-3 path:
        // loading group VISIBLE, error group INVISIBLE, ivImg not clickable and the title
        // formatted with 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.loadProgress
                modelLoadProgress = model.getLoadProgress();
                // read model.loadState
                modelLoadState3 = model.getLoadState();
            }
            // read model.loadState == 2
            modelLoading = modelLoadState3 == 2;
            // read model.loadState != 2
            modelNotLoading = !modelLoading;
            // read @string/progress formatted with model.loadProgress
            modelLoadProgressAndJavaLangObjectLong1AndInt00 = this.title.getResources().getString(R.string.progress, Integer.valueOf(modelLoadProgress));
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelNotLoading) {
                    // This 0x20 bit marks a state other than 2 and gates the state-not-3 read
                    // below.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelLoading) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read model.loadState == 2 ? View.VISIBLE : View.INVISIBLE
            modelShowLoadingVISIBLE64 = modelLoading ? View.VISIBLE : View.INVISIBLE;
        }
        // Example: state 5 sets 0x20, so modelShowLoading becomes true; state 3 makes it false.
        if ((dirtyFlags & 0x20L) != 0) {
            // read model.loadState != 3
            modelShowLoading = modelLoadState3 != 3;
        }
        // The resulting table is as follows. State 2: loading GONE, error VISIBLE and ivImg
        // clickable. State 3: loading GONE and error INVISIBLE. Any other state: loading VISIBLE
        // and error INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // shown only while the state is neither 2 nor 3
            if (!modelNotLoading) {
                // With state 2 the 0x20 bit is unset and the read above is skipped, so this keeps
                // the loading group hidden in that case.
                modelShowLoading = false;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (modelShowLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Uses GONE rather than INVISIBLE, so the loading group gives up its layout space when
            // hidden. The error group below uses INVISIBLE and keeps its space.
            modelShowLoadingVISIBLE80 = modelShowLoading ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All five updates run together whenever either bit is set, even if only the progress
            // changed.
            CircleProgressBindingAdapter.bindProgress(this.progress, modelLoadProgress);
            this.ivImg.setClickable(modelLoading);
            this.loadingGroup.setVisibility(modelShowLoadingVISIBLE80);
            this.errorGroup.setVisibility(modelShowLoadingVISIBLE64);
            TextViewBindingAdapter.setText(this.title, modelLoadProgressAndJavaLangObjectLong1AndInt00);
        }
    }

}
