/*
 * Concrete binding for a layout with a FrameLayout root, a content ConstraintLayout, a tab
 * LinearLayout and two RecyclerViews, and with no variables to bind. The public constructor maps
 * the view tree into five slots: slot 0 is the root and slots 1 to 4 come from sViewIds. It then
 * hands the layout and both lists to DualListBinding. The dirty flag only records that a pass is
 * pending, and executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnoren.bkfire.club.R;

public final class ChatTabBinding extends DualListBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        // Each resource id maps to its index in the array that mapBindings fills. The root takes
        // index 0, so these start at 1.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.cl_content, 1);
        sViewIds.put(R.id.ll_tab, 2);
        sViewIds.put(R.id.rv_tab, 3);
        sViewIds.put(R.id.rv_suggestion, 4);
    }


    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1;


    public ChatTabBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 5, null, sViewIds));
    }

    private ChatTabBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // rv_suggestion (slot 4) is passed before rv_tab (slot 3), so the superclass's list order
        // does not follow slot order.
        super(dataBindingComponent, view, (ConstraintLayout) objects[1], (RecyclerView) objects[4], (RecyclerView) objects[3]);
        LinearLayout ll_tab = (LinearLayout) objects[2];
        ((FrameLayout) objects[0]).setTag(null);
        // Ties the root view to this binding so the binding can be looked up again from the view.
        setRootTag(view);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

}
