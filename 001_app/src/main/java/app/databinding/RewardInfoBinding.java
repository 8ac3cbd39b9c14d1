/*
 * Concrete binding for a reward info panel. It maps twenty views from the root, passes four text
 * views to StatsBinding and renders four bindable values into them. Each setter stores its value,
 * sets one dirty bit, notifies listeners with the variable's id and requests a rebind.
 * executeBindings then takes and clears the bits, and updates only the views whose bit is set.
 * invalidateAll sets 0x10, which every mask in executeBindings includes, so the first pass after
 * construction writes all four views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class RewardInfoBinding extends StatsBinding  {

    @Nullable
    public static final SparseIntArray sViewIndexes;
    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.content_reward_one, 5);
        sViewIndexes.put(R.id.img_reward_one, 6);
        sViewIndexes.put(R.id.space_reward_info, 7);
        sViewIndexes.put(R.id.icon_coin, 8);
        sViewIndexes.put(R.id.txt_reward_coin_one, 9);
        sViewIndexes.put(R.id.content_reward_two, 10);
        sViewIndexes.put(R.id.img_reward_two, 11);
        sViewIndexes.put(R.id.space_reward_info_two, 12);
        sViewIndexes.put(R.id.icon_coin_two, 13);
        sViewIndexes.put(R.id.txt_reward_coin_two, 14);
        sViewIndexes.put(R.id.content_reward_three, 15);
        sViewIndexes.put(R.id.img_reward_three, 16);
        sViewIndexes.put(R.id.space_reward_info_three, 17);
        sViewIndexes.put(R.id.icon_coin_three, 18);
        sViewIndexes.put(R.id.txt_reward_coin_three, 19);
    }

    /**
     * Bit 0x1 marks label, 0x2 rank, 0x4 count, 0x8 score and 0x10 a full rebind; the initial -1
     * is replaced by 0x10 before the constructor returns.
     */
    public long mDirtyFlags = -1L;

    public RewardInfoBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Maps the layout's views once and hands them to the private constructor
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewIndexes));
    }

    private RewardInfoBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // This argument order decides which mapped slot backs each superclass field.
        // executeBindings writes count to firstView, rank to secondView, score to thirdView and
        // label to fourthView, so reordering these slots changes which text shows where.
        super(bindingComponent, root, (MaterialTextView) bindings[2], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[1]);
        ConstraintLayout contentRewardOne = (ConstraintLayout) bindings[5];
        ConstraintLayout contentRewardThree = (ConstraintLayout) bindings[15];
        ConstraintLayout contentRewardTwo = (ConstraintLayout) bindings[10];
        ShapeableImageView iconCoin = (ShapeableImageView) bindings[8];
        ShapeableImageView iconCoinThree = (ShapeableImageView) bindings[18];
        ShapeableImageView iconCoinTwo = (ShapeableImageView) bindings[13];
        ShapeableImageView imgRewardOne = (ShapeableImageView) bindings[6];
        ShapeableImageView imgRewardThree = (ShapeableImageView) bindings[16];
        ShapeableImageView imgRewardTwo = (ShapeableImageView) bindings[11];
        Space spaceRewardInfo = (Space) bindings[7];
        Space spaceRewardInfoThree = (Space) bindings[17];
        Space spaceRewardInfoTwo = (Space) bindings[12];
        MaterialTextView txtRewardCoinOne = (MaterialTextView) bindings[9];
        MaterialTextView txtRewardCoinThree = (MaterialTextView) bindings[19];
        MaterialTextView txtRewardCoinTwo = (MaterialTextView) bindings[14];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The four text views have their tags cleared after mapping, just as the root layout does.
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);

        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so the views show the initial
        // values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id leaves
        // variableSet false, telling the caller this layout has no such variable.
        if (81 == variableId) {
            setLabel((String) variable);
        }
        else if (102 == variableId) {
            // The Integer is unboxed for the int setter, so a null value throws
            // NullPointerException here and any other type throws ClassCastException.
            setRank((Integer) variable);
        }
        else if (36 == variableId) {
            setCount((Integer) variable);
        }
        else if (88 == variableId) {
            setScore((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setLabel(@Nullable final String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }
    @Override
    public final void setRank(final int Rank) {
        this.rank = Rank;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }
    @Override
    public final void setCount(final int Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public final void setScore(final int Score) {
        this.score = Score;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final java.lang.String label = this.label;
        final int rank = this.rank;
        final int count = this.count;
        final int score = this.score;
        java.lang.String rankJavaLangStringInt = null;
        java.lang.String countJavaLangStringInt = null;
        java.lang.String scoreJavaLangStringInt = null;

        // Each low bit marks one changed variable; 0x10 forces a full rebind
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: after setRank(7), only 0x2 is set, so rank becomes "7" here and secondView
            // is the only view written below.
            rankJavaLangStringInt = String.valueOf(rank);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // count 12 becomes "12"; the same mask guards both this conversion and the write to
            // firstView, so firstView never receives a string left null by a skipped conversion.
            countJavaLangStringInt = String.valueOf(count);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            scoreJavaLangStringInt = String.valueOf(score);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The updates run in view order (count, rank, score, label), which differs from the
            // order of the bits.
            TextViewBindingAdapter.setText(this.firstView, countJavaLangStringInt);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.secondView, rankJavaLangStringInt);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.thirdView, scoreJavaLangStringInt);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The label is passed as it is, with no conversion, so a null label reaches the text
            // adapter as null.
            TextViewBindingAdapter.setText(this.fourthView, label);
        }
    }
}
