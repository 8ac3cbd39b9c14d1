/*
 * Binds one published work card: a check view that mirrors the selected flag, a container whose
 * visibility follows the work's display value, and an info text showing the work's style name.
 * setPublishedWork and setSelected, or setVariable with ids 112 and 84, store the value, set their
 * own dirty bit and request a rebind. executeBindings then updates only the views whose inputs
 * changed. The dirty word is shared by the setters and executeBindings, and it is read and reset
 * under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.pelnoren.bkfire.club.app.entity.PublishedWork;
import com.github.xs93.checkableview.CheckableImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PublishedWorkItemBinding extends PublishedWorkBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        // iv_img and tv_display sit at slots 4 and 5. As the constructor's casts show, slots 0 to
        // 3 hold the root card, the container, the check view and the info text.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.iv_img, 4);
        sViewIds.put(R.id.tv_display, 5);
    }


    /**
     * Kept in this class rather than the superclass and assigned in the constructor after the
     * super call.
     */
    @NonNull
    public final CheckableImageView mCheckView;
    // bit 0: publishedWork, bit 1: selected, bit 2: invalidateAll
    public long mDirtyFlags = -1;

    public PublishedWorkItemBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 6, null, sViewIds));
    }

    private PublishedWorkItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // Slots 1, 4, 5 and 3 become container, image, display text and info text, so the argument
        // order differs from slot order.
        super(dataBindingComponent, view, (ConstraintLayout) objects[1], (ShapeableImageView) objects[4], (MaterialTextView) objects[5], (MaterialTextView) objects[3]);
        this.container.setTag(null);
        ((CardView) objects[0]).setTag(null);
        mCheckView = (CheckableImageView) objects[2];
        this.mCheckView.setTag(null);
        this.infoText.setTag(null);
        setRootTag(view);
        // Full-invalidation bit 4 makes the first pass set both the check state and the container
        // and text.
        invalidateAll();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            // Bit 2 alone makes executeBindings update only the check view.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }


    @Override
    public void setPublishedWork(@Nullable PublishedWork publishedWork) {
        this.publishedWork = publishedWork;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublishedWork work = this.publishedWork;
        boolean selected = this.selected;
        int work_display = 0;
        String workStyleName = null;
        // 5 combines the publishedWork and invalidateAll bits, so a selection change on its own
        // skips this block.
        if ((dirty & 5) != 0) {
            int workDisplay = 0;
            ImageStyle workStyle = null;
            // A null work leaves display 0 and style null, so the container becomes invisible and
            // the info text is cleared.
            if (work != null) {
                workDisplay = work.getDisplay();
                workStyle = work.getStyle();
            }
            boolean displayHidden = workDisplay == 0;
            if ((dirty & 5) != 0) {
                if (displayHidden) {
                    dirty |= 16;
                } else {
                    dirty |= 8;
                }
            }
            if (workStyle != null) {
                workStyleName = workStyle.getName();
            }
            // Display 0 gives INVISIBLE, which still keeps the container's space in the layout; 1,
            // or any other nonzero value including a negative one, gives VISIBLE.
            work_display = displayHidden ? View.INVISIBLE : View.VISIBLE;
        }

        // 6 combines the selected and invalidateAll bits.
        if ((dirty & 6) != 0) {
            mCheckView.setChecked(selected);
        }

        if ((dirty & 5) != 0) {
            this.container.setVisibility(work_display);
            TextViewBindingAdapter.setText(this.infoText, workStyleName);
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
            // Replaces pending bits, since a full pass covers them.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (112 == variableId) {
            setPublishedWork((PublishedWork) variable);
        } else if (84 == variableId) {
            // The value must be a non-null Boolean. Null fails when unboxed, and another type
            // fails the cast.
            setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
