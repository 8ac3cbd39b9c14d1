/*
 * Holds a rule sheet layout whose single bound button dismisses an InviteFriendsRuleDialog through
 * the RuleDismissListener set on this binding. The other views, the reward list among them, are
 * only collected for the parent binding. executeBindings attaches the click listener on a full
 * bind, and the listener field is read only when the button is clicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.button.MaterialButton;

import app.binding.ClickListener;
import app.lifecycle2.ViewUtils;
import app.ui.dialog.InviteFriendsRuleDialog;

public final class RewardRuleBinding extends RecyclerListBinding implements ClickListener.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final MaterialButton mboundView1;

    /**
     * Built in the constructor with id 1 and attached to mboundView1. Because
     * _internalCallbackOnClick ignores the id, every click through it takes the dismiss path.
     */
    @Nullable
    public final ClickListener mboundView11;

    static {
        // Maps eight ids without binding expressions to slots 2 to 9 so mapBindings collects them.
        // Slot 8, the reward RecyclerView, is passed to the parent constructor.
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_rule_1, 3);
        sViewsWithIds.put(R.id.tv_rule_2, 4);
        sViewsWithIds.put(R.id.tv_rule_3, 5);
        sViewsWithIds.put(R.id.tv_reward_header_charge, 6);
        sViewsWithIds.put(R.id.tv_reward_header_reward, 7);
        sViewsWithIds.put(R.id.rv_reward_list, 8);
        sViewsWithIds.put(R.id.tv_rule_4, 9);
    }

    public RewardRuleBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Uses 10 slots: the root at 0, the tagged button at 1 and the mapped ids at 2 to 9.
        this(view, component, ViewDataBinding.mapBindings(component, view, 10, null, sViewsWithIds));
    }

    private RewardRuleBinding(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view
            , (RecyclerView) bindings[8]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (MaterialButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(view);
        // listeners
        mboundView11 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 1 drives executeBindings, so this is what attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (19 == variableId) {
            setListener((InviteFriendsRuleDialog.RuleDismissListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setListener(@Nullable InviteFriendsRuleDialog.RuleDismissListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0 is never tested in executeBindings. The listener is looked up at click time,
            // so setting it causes a bind that changes no views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            ViewUtils.bindClick(this.mboundView1, null, mboundView11);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // With no listener set the click is ignored; otherwise the dialog held by the listener is
        // dismissed, tolerating state loss.
        InviteFriendsRuleDialog.RuleDismissListener listener = mListener;
        if (listener != null) {
            listener.dialog.dismissAllowingStateLoss();
        }
    }

    // dirty flag: bit 0 listener, bit 1 listener bindings
    public long mDirtyFlags = 0xffffffffffffffffL;
}
