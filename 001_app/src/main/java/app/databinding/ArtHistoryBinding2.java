/*
 * Wires the art history list's action button to a click callback. Setting the handler sets dirty
 * bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies and clears these bits under the
 * object lock, and attaches the click listener only when bit 0x2 is set, so the constructor's
 * invalidateAll attaches it on the first pass. On a click, the handler is read at that moment; if
 * one is set, the main activity launcher starts the art_room destination.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.fragment.ArtHistoryFragment;
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity;

/**
 * Binding for the art history list. Its only bound behaviour is the action button, which opens
 * the art room to create a new artwork.
 */
public final class ArtHistoryBinding2 extends RefreshListBinding5 implements ClickListener.ClickHandler {
    /**
     * Maps layout ids to slots in the array that mapBindings fills: refreshLayout goes to slot 2
     * and rv_art_history to slot 3, which the private constructor casts to SwipeRefreshLayout and
     * RecyclerView.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 2);
        sViewsWithIds.put(R.id.rv_art_history, 3);
    }

    /**
     * Sends clicks to _internalCallbackOnClick with source id 1. It is built before invalidateAll
     * so executeBindings can attach it.
     */
    @Nullable
    public final ClickListener mboundView1;

    public ArtHistoryBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: slot 0 is the root ConstraintLayout, slot 1 the action button, slots 2 and 3
        // come from the id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ArtHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[1], (SwipeRefreshLayout) bindings[2],
                (ConstraintLayout) bindings[0], (RecyclerView) bindings[3]);
        this.actionButton.setTag(null);
        this.emptyContainer.setTag(null);
        // Links the root view to this binding so it can be looked up from the view later.
        setRootTag(root);
        mboundView1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with only the full-invalidation bit, which is the bit
            // executeBindings tests.
            mDirtyFlags = 0x2L;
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
        // Id 19 is the handler. Any other id returns false. A value of another type fails the cast
        // with ClassCastException.
        if (19 == variableId) {
            setHandler((ArtHistoryFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHandler(@Nullable ArtHistoryFragment.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            // Bit 0x1 alone triggers no view work, because 0x1 & 0x2 is 0. A new handler still
            // takes effect, since clicks read mHandler when they happen.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside the lock means a setter that runs during the pass sets a
            // fresh bit for the next pass instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setOnClick(this.actionButton, null, this.mboundView1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ArtHistoryFragment.ClickHandler handler = mHandler;

        // With no handler set, clicks do nothing. Otherwise only the clicked view's context and
        // the art_room id go to the launcher.
        if (handler != null) {
            MainActivity.ActivityLauncher.start(callbackArg_0.getContext(), R.id.art_room, null, null);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
