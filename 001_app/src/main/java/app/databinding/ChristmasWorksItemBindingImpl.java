/*
 * Binds a works entry and its list position into an item card. The title shows a string resource
 * formatted with the position, and a checked text view shows the vote count and is checked when
 * the vote status equals 1. Each setter stores its value, sets its own dirty bit (0x1 for works,
 * 0x2 for position) and requests a rebind. executeBindings takes and clears the bits under the
 * lock and recomputes only the outputs whose inputs changed; 0x4 forces both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.christmas.entity.ChristmasWorks;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ChristmasWorksItemBindingImpl extends ChristmasWorkItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The image view is found by its id and placed at index 3. Nothing is bound to it, so the
    // constructor only passes it to the parent class.
    sViewsWithIds.put(R.id.iv_works, 3);
  }

  public ChristmasWorksItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The array holds four views: the root card at 0, the two tagged text views at 1 and 2, and
    // the id-mapped image at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private ChristmasWorksItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ShapeableImageView) bindings[3]
        , (MaterialTextView) bindings[1]
        , (AppCompatCheckedTextView) bindings[2]
        );

    ((MaterialCardView) bindings[0]).setTag(null);
    this.titleText.setTag(null);
    this.likeCheck.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The assignment replaces any pending bits with 0x4, which both masks in executeBindings
        // include.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // 113 selects the works variable and 63 the position variable. Any other id returns false
      // without changing state.
      if (113 == variableId) {

        setWorks((ChristmasWorks) variable);
      }
      else if (63 == variableId) {

        // setPosition takes an int, so a null Integer throws NullPointerException when it is
        // unboxed here.
        setPosition((java.lang.Integer) variable);
      }
      else {
        variableSet = false;
      }


    return variableSet;
  }

  @Override
  public void setWorks(@Nullable ChristmasWorks Works) {
    this.works = Works;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  @Override
  public void setPosition(int Position) {
    this.position = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing the flags under the lock keeps the bits a setter sets during the pass
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String workslikeCountJavaLangString = null;
    boolean JavaLangObjectNullvoteStatus1 = false;
    java.lang.String ViewDataBindingBoundMBProductConstCharSequenceOrderMPosition = null;
    ChristmasWorks works = this.works;
    int workslikeCount = 0;
    int position = this.position;
    int workslike = 0;

    // 0x5 means works changed or a full rebind was requested. If works is null, both numbers stay
    // 0, so the text reads "0" and the box is unchecked. For example, a vote count of 12 with
    // status 1 gives the text "12" and a checked box.
    if ((dirtyFlags & 0x5L) != 0) {



                if (works != null) {
                    workslikeCount = works.getVoteCount();
                    workslike = works.getVoteStatus();
                }


                JavaLangObjectNullvoteStatus1 = (workslike) == (1);
                workslikeCountJavaLangString = java.lang.String.valueOf(workslikeCount);
    }
    // 0x6 means position changed or a full rebind. The position is passed as the format argument
    // of the christmas_works_order resource, so position 2 fills that resource's placeholder with
    // 2.
    if ((dirtyFlags & 0x6L) != 0) {



                ViewDataBindingBoundMBProductConstCharSequenceOrderMPosition = this.titleText.getResources().getString(R.string.christmas_works_order, position);
    }

    // Values are computed first and written to views afterwards under the same masks, so a change
    // to position alone never touches the like view, and a change to works alone never touches the
    // title.
    if ((dirtyFlags & 0x6L) != 0) {

        TextViewBindingAdapter.setText(this.titleText, ViewDataBindingBoundMBProductConstCharSequenceOrderMPosition);
    }
    if ((dirtyFlags & 0x5L) != 0) {

        this.likeCheck.setChecked(JavaLangObjectNullvoteStatus1);
        TextViewBindingAdapter.setText(this.likeCheck, workslikeCountJavaLangString);
    }
  }
  // bit 0x1: works, bit 0x2: position, bit 0x4: rebind everything
  public long mDirtyFlags = 0xffffffffffffffffL;
}
