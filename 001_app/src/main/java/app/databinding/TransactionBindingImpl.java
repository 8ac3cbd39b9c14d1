package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.ui.activity.TransactionActivity;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;

/**
 * Binds the transaction screen. setHandler stores a BackPressState, and the constructor creates
 * one ClickListener that a full rebind passes, with the toolbar, to ViewUtils.setNavigationClick.
 * onClick reads the handler at click time and finishes the activity it holds. Because of that,
 * replacing the handler needs no rewiring, and executeBindings acts only on the invalidation bit.
 */
public final class TransactionBindingImpl extends TransactionBinding implements ClickListener.ClickHandler {

    /**
     * These ids map to slots 2 to 4. Slot 1, the toolbar, carries a binding expression and is
     * found through its binding tag instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_transaction, 2);
        sViewsWithIds.put(R.id.bg_top, 3);
        sViewsWithIds.put(R.id.view_divider, 4);
    }
    public long mDirtyFlags = -1L;
    @Nullable
    public final ClickListener mCallback1;

    public TransactionBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private TransactionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The toolbar comes from slot 1, the RecyclerView from slot 2 and the divider from slot 4.
        // Slot 3, bg_top, is mapped but not handed to the base.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.view.View) bindings[4]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll, so the rebind it schedules never sees a
        // null mCallback1. The listener is created with the id 1.
        mCallback1 = new ClickListener(this, 1);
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
        // 19 is the variable id routed to setHandler; other ids return false.
        if (19 == variableId) {
            setHandler((TransactionActivity.BackPressState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setHandler(@Nullable TransactionActivity.BackPressState Handler) {
        this.mHandler = Handler;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x2, set by invalidateAll, reaches this. A setHandler call sets 0x1 alone and
        // leaves the listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewUtils.setNavigationClick(this.toolbar, mCallback1);
        }
    }

    // Toolbar navigation click: closes the hosting activity.
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        TransactionActivity.BackPressState handler = mHandler;
        TransactionActivity handlerActivity = null;
        boolean handlerJavaLangObjectNull = false;



        // With no handler set, the click does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handlerActivity = handler.activity;


            handlerActivity.finish();
        }
    }
}
