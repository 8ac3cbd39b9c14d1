/*
 * Binds a page holding a title text, a video surface, a PAG animation view and a menu list, with
 * only the title text wired to behaviour. Views without binding expressions are found through
 * VIEWS_WITH_IDS and handed to the parent. The title view gets its click listener on the
 * full-refresh pass. The handler set through setClickHandler is read only at click time, when the
 * click dismisses the handler's fragment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.textview.MaterialTextView;

import org.libpag.PAGView;

import app.lifecycle2.ViewUtils;
import app.binding.ClickListener;
import app.ui.dialog.MagicVideoDialog;

public final class VideoPageBinding extends PagBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Maps layout ids to slots in the bindings array, so mapBindings places these views at
        // indices 2 to 8, next to the tagged root (0) and title (1).
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.space_nav, 2);
        VIEWS_WITH_IDS.put(R.id.space_title, 3);
        VIEWS_WITH_IDS.put(R.id.txt_title, 4);
        VIEWS_WITH_IDS.put(R.id.fl_video_content, 5);
        VIEWS_WITH_IDS.put(R.id.video_loading, 6);
        VIEWS_WITH_IDS.put(R.id.surface_view, 7);
        VIEWS_WITH_IDS.put(R.id.rv_menu, 8);
    }
    // views
    @NonNull
    public final MaterialTextView mboundView1;
    // listeners
    @Nullable
    public final ClickListener mNavCallback;

    public VideoPageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 9 is the slot count, one more than the highest index in VIEWS_WITH_IDS.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEWS_WITH_IDS));
    }

    private VideoPageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots 8, 7 and 6 go to the parent as the list, surface and animation view; slots 2 to 5
        // are looked up but not kept here.
        super(bindingComponent, root, (RecyclerView) bindings[8], (SurfaceView) bindings[7], (PAGView) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mNavCallback = new ClickListener(this, 1);
        // The single listener, reporting source id 1, exists before this call, so the first pass
        // attaches it; onClick needs no switch on the id.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setClickHandler((MagicVideoDialog.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setClickHandler(@Nullable MagicVideoDialog.Listener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so this setter causes no view update;
            // the new handler takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full refresh, since it depends on no variable.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setOnClick(this.mboundView1, null, mNavCallback);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, View view) {
        // localize variables for thread safety
        MagicVideoDialog.Listener clickHandler = this.clickHandler;
        if (clickHandler != null) {
            // dismissAllowingStateLoss closes the dialog fragment even after its host's state has
            // been saved, where a plain dismiss would throw; with no handler the click is ignored.
            clickHandler.fragment.dismissAllowingStateLoss();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
