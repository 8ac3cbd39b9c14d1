/*
 * Binds one artwork card to a ChristmasWorks entry and a MyArtworksFragment. The works object
 * decides card versus author visibility, the cover image, the reason text, and the vote box's
 * count, checked state and visibility. The fragment is used only when the vote box is clicked, to
 * send a Vote action to its view model. Dirty bits choose between recomputing the works-driven
 * views and attaching the click listener, which happens only on a full rebind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.ServiceImageInfo;
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ClickListener;
import app.image.ImageBindingAdapters;
import app.lifecycle2.ViewUtils;
import app.viewstate.ChristmasVoteAction;
import christmas.ui.fragment.MyArtworksFragment;

public final class WorksCardBinding extends ChristmasWorksItemBinding implements ClickListener.ClickHandler {

    /**
     * The display text view and the bottom barrier have no binding tags and are found by id at
     * slots 7 and 8.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * The single click callback, id 1, attached to selectBox.
     */
    @Nullable
    public final ClickListener mCallback1;
    /**
     * Bit 1 means works changed, bit 2 means status changed and bit 4 means a full rebind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_display, 7);
        sViewsWithIds.put(R.id.barrier_bottom, 8);
    }

    public WorksCardBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9,
                null, sViewsWithIds));
    }

    private WorksCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 7, which is found by id, is passed to the base class along with the tagged views at
        // slots 2 to 6.
        super(bindingComponent, root, (MaterialCardView) bindings[2], (ShapeableImageView) bindings[3],
                (MaterialTextView) bindings[7], (MaterialTextView) bindings[6], (MaterialTextView) bindings[5],
                (AppCompatCheckedTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        final Barrier barrier = (Barrier) bindings[8];
        // Clears the layout's binding tags from every bound view, including the two root
        // containers.
        this.cardView.setTag(null);
        this.coverImage.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.authorText.setTag(null);
        this.dateText.setTag(null);
        this.selectBox.setTag(null);
        this.setRootTag(root);
        this.mCallback1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n, final View view) {
        // The click id is ignored because only one callback exists. A null fragment makes the
        // click do nothing.
        final MyArtworksFragment status = this.status;
        if (status != null) {
            status.getViewModel().getActions().getValue()
                    .handle(ChristmasVoteAction.Vote.INSTANCE);
        }
    }

    @Override
    public final void setStatus(@Nullable MyArtworksFragment status) {
        // Marks bit 2, but executeBindings updates no view for that bit; the fragment is only read
        // in onClick.
        this.status = status;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public final void setWorks(@Nullable ChristmasWorks works) {
        // Marks bit 1, which recomputes every works-driven view.
        this.works = works;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        boolean statusIsOne = false;
        String reason = null;
        int mCardViewVisibility = 0;
        String voteCountText = null;
        int mDateTextVisibility = 0;
        int mAuthorTextVisibility = 0;
        int mSelectBoxVisibility = 0;
        String worksUrl = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChristmasWorks works = this.works;

        // Recomputed when works changed (bit 1) or on a full rebind (bit 4).
        if ((dirtyFlags & 0x5L) != 0x0L) {
            int voteStatus = 0;
            ServiceImageInfo serviceImageInfo = null;
            int worksStatus = 0;
            int voteCount = 0;
            // With null works every value keeps its default: status 0, vote count 0, and a null
            // reason and image.
            if (works != null) {
                voteStatus = works.getVoteStatus();
                serviceImageInfo = works.getImg();
                worksStatus = works.getStatus();
                voteCount = works.getVoteCount();
                reason = works.getReason();
            }

            final boolean worksNotNull = works != null;
            final boolean worksIsNull = works == null;
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (worksNotNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (worksIsNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // The box is checked only when voteStatus is exactly 1.
            statusIsOne = (voteStatus == 1);
            final boolean statusIsTwo = (worksStatus == 2);
            // For example, a vote count of 15 becomes "15", and null works gives "0".
            voteCountText = String.valueOf(voteCount);
            // The card and the author text are mutually exclusive. The card shows when works is
            // present; the author text shows only when it is absent.
            mCardViewVisibility = (worksNotNull ? View.VISIBLE : View.GONE);
            mAuthorTextVisibility = (worksIsNull ? View.VISIBLE : View.GONE);
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (statusIsTwo) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (serviceImageInfo != null) {
                worksUrl = serviceImageInfo.getUrl();
            }
            int length = 0;
            if (reason != null) {
                length = reason.length();
            }
            // The vote box shows only for a works status of exactly 2, so null works always hides
            // it.
            mSelectBoxVisibility = (statusIsTwo ? View.VISIBLE : View.GONE);
            final boolean hasReason = length > 0;
            if ((dirtyFlags & 0x5L) != 0x0L) {
                if (hasReason) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The reason text is visible only when it is non-null and non-empty.
            mDateTextVisibility = (hasReason ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.cardView.setVisibility(mCardViewVisibility);
            final ShapeableImageView mCoverImage = this.coverImage;
            // The same default art drawable serves as both placeholder and error image.
            final Drawable mCoverImageDrawable = AppCompatResources.getDrawable(mCoverImage.getContext(), R.drawable.ic_art_img_default);
            final Drawable mCoverImageError = AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.ic_art_img_default);
            ImageBindingAdapters.loadImage(mCoverImage, worksUrl, mCoverImageDrawable, mCoverImageError);
            this.authorText.setVisibility(mAuthorTextVisibility);
            TextViewBindingAdapter.setText(this.dateText, reason);
            this.dateText.setVisibility(mDateTextVisibility);
            // For example, status 2, voteStatus 1 and voteCount 15 give a visible, checked box
            // reading "15".
            this.selectBox.setChecked(statusIsOne);
            TextViewBindingAdapter.setText(this.selectBox, voteCountText);
            this.selectBox.setVisibility(mSelectBoxVisibility);
        }
        // The listener is attached only on a full rebind, such as the one invalidateAll starts in
        // the constructor.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            ViewUtils.setOnClick(this.selectBox, null, this.mCallback1);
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
            // Bit 4 satisfies both the 0x5 and 0x4 checks, so all views and the listener are
            // bound.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, final Object o, int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object o) {
        // The ids match those sent by setWorks and setStatus; an unknown id returns false.
        if (113 == n) {
            this.setWorks((ChristmasWorks) o);
        } else {
            if (19 == n) {
                this.setStatus((MyArtworksFragment) o);
                return true;
            }
            return false;
        }
        return true;
    }
}
