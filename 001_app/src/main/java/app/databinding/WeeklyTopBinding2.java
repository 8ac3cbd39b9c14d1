/*
 * Binds a weekly ranking header: a title string plus three ArtworkInfo entries. Each entry gives
 * an author line built from its nickname and a vip flag that shows its badge and styles its author
 * text. Each setter stores its value and ORs in one bit (first 0x1, third 0x2, title 0x4, second
 * 0x8), while invalidateAll sets 0x10. executeBindings takes and clears the bits under the lock,
 * then pairs each input bit with 0x10 (masks 0x11, 0x18, 0x12, 0x14). A change to one entry
 * therefore recomputes and rewrites only that entry's views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.WeeklyTop;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class WeeklyTopBinding2 extends WeeklyTopItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 8 to 16 are views reached only by id. Slots 0 to 7 (the root, title, badges and author
    // texts) are absent from this table, and they are the views whose tags the constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_first, 8);
    sViewsWithIds.put(R.id.img_artwork_first, 9);
    sViewsWithIds.put(R.id.img_info_bg_first, 10);
    sViewsWithIds.put(R.id.content_second, 11);
    sViewsWithIds.put(R.id.img_artwork_second, 12);
    sViewsWithIds.put(R.id.img_info_bg_second, 13);
    sViewsWithIds.put(R.id.content_third, 14);
    sViewsWithIds.put(R.id.img_artwork_third, 15);
    sViewsWithIds.put(R.id.img_info_bg_third, 16);
  }

  // dirty flag
  public long dirtyFlags = -1L;

  public WeeklyTopBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
  }

  private WeeklyTopBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
     super(bindingComponent, root,
         (ShapeableImageView)bindings[9], (ShapeableImageView)bindings[12], (ShapeableImageView)bindings[15],
         (ShapeableImageView)bindings[10], (ShapeableImageView)bindings[13], (ShapeableImageView)bindings[16],
         (ShapeableImageView)bindings[2], (ShapeableImageView)bindings[4], (ShapeableImageView)bindings[6],
         (MaterialTextView)bindings[3], (MaterialTextView)bindings[5], (MaterialTextView)bindings[7], (MaterialTextView)bindings[1]);

    this.firstVipIcon.setTag(null);
    this.secondVipIcon.setTag(null);
    this.thirdVipIcon.setTag(null);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.firstAuthorText.setTag(null);
    this.secondAuthorText.setTag(null);
    this.thirdAuthorText.setTag(null);
    this.titleText.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x10 alone satisfies all four masks, so the first pass, and any later full refresh,
      // rewrites every badge, author line and the title.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // variable ids: 35 firstArtwork, 101 thirdArtwork, 81 title, 83 secondArtwork
    if (35 == variableId) {
      setFirstArtwork((WeeklyTop.ArtworkInfo) variable);
    }
    else if (101 == variableId) {
      setThirdArtwork((WeeklyTop.ArtworkInfo) variable);
    }
    else if (81 == variableId) {
      setTitle((String) variable);
    }
    else if (83 == variableId) {
      setSecondArtwork((WeeklyTop.ArtworkInfo) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setFirstArtwork(@Nullable WeeklyTop.ArtworkInfo FirstArtwork) {
    this.firstArtwork = FirstArtwork;
    synchronized(this) {
      // Setting only 0x1 means the next pass recomputes the first entry. The second, third and
      // title blocks are skipped because their masks miss that bit.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }
  @Override
  public final void setTitle(@Nullable String Title) {
    this.title = Title;
    synchronized(this) {
      // A new title sets 0x4, which only the 0x14 mask contains, so only titleText is rewritten.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(81);
    super.requestRebind();
  }
  @Override
  public final void setSecondArtwork(@Nullable WeeklyTop.ArtworkInfo SecondArtwork) {
    this.secondArtwork = SecondArtwork;
    synchronized(this) {
      // The second artwork owns bit 0x8 while the third owns 0x2, so the masks are 0x18 for second
      // and 0x12 for third, not in numeric order.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }
  @Override
  public final void setThirdArtwork(@Nullable WeeklyTop.ArtworkInfo ThirdArtwork) {
    this.thirdArtwork = ThirdArtwork;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // A setter that runs after this copy sets its bit on the field again, so its change is applied
    // by a following pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    WeeklyTop.ArtworkInfo firstArtwork = this.firstArtwork;
    WeeklyTop.ArtworkInfo thirdArtwork = this.thirdArtwork;
    String title = this.title;
    WeeklyTop.ArtworkInfo secondArtwork = this.secondArtwork;
    boolean firstArtworkVip = false;
    String firstAuthor = null;
    int firstVipVisibility = 0;
    boolean thirdArtworkVip = false;
    String thirdAuthor = null;
    int thirdVipVisibility = 0;
    boolean secondArtworkVip = false;
    String secondAuthor = null;
    int secondVipVisibility = 0;

    // A null first artwork (no winner yet) gives a null nickname and leaves the author text empty. It also
    // gives vip false, so the badge is GONE and takes no space.
    if ((dirtyFlags & 0x11L) != 0) {
        String firstArtworkNickname = null;

        // A non-null nickname is formatted into the image_author string as its only argument, and
        // the vip flag read here feeds both the badge visibility and the nickname styling.
        if (firstArtwork != null) {
            // read firstArtwork.nickname
            firstArtworkNickname = firstArtwork.getNickname();
            // read firstArtwork.vip
            firstArtworkVip = firstArtwork.getVip();
        }
        if((dirtyFlags & 0x11L) != 0) {
            if(firstArtworkVip) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


        // read @string/image_author with firstArtwork.nickname
        firstAuthor = firstArtworkNickname == null ? null : this.firstAuthorText.getResources().getString(R.string.image_author, firstArtworkNickname);


        // read firstArtwork.vip ? View.VISIBLE : View.GONE
        firstVipVisibility = firstArtworkVip ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x12L) != 0) {
        String thirdArtworkNickname = null;

        // A null third artwork likewise gives null author text and a GONE badge. The nickname
        // check avoids formatting image_author with null.
        if (thirdArtwork != null) {
            // read thirdArtwork.nickname
            thirdArtworkNickname = thirdArtwork.getNickname();
            // read thirdArtwork.vip
            thirdArtworkVip = thirdArtwork.getVip();
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(thirdArtworkVip) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }


        // read @string/image_author with thirdArtwork.nickname
        thirdAuthor = thirdArtworkNickname == null ? null : this.thirdAuthorText.getResources().getString(R.string.image_author, thirdArtworkNickname);


        // read thirdArtwork.vip ? View.VISIBLE : View.GONE
        thirdVipVisibility = thirdArtworkVip ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x18L) != 0) {
        String secondArtworkNickname = null;

        // The second entry follows the same rules, reading nickname and vip only when
        // secondArtwork is non-null.
        if (secondArtwork != null) {
            // read secondArtwork.nickname
            secondArtworkNickname = secondArtwork.getNickname();
            // read secondArtwork.vip
            secondArtworkVip = secondArtwork.getVip();
        }
        if((dirtyFlags & 0x18L) != 0) {
            if(secondArtworkVip) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }


        // read @string/image_author with secondArtwork.nickname
        secondAuthor = secondArtworkNickname == null ? null : this.secondAuthorText.getResources().getString(R.string.image_author, secondArtworkNickname);


        // read secondArtwork.vip ? View.VISIBLE : View.GONE
        secondVipVisibility = secondArtworkVip ? View.VISIBLE : View.GONE;
    }
    // The write blocks repeat the masks of the compute blocks, so a view is written only when its
    // values were recomputed in this pass. Otherwise the locals would still hold their defaults.
    if ((dirtyFlags & 0x11L) != 0) {
        this.firstVipIcon.setVisibility(firstVipVisibility);
        // applyNicknameStyle receives the same vip flag as the badge visibility above, so styling
        // and badge follow one value.
        ViewBindingAdapters.applyNicknameStyle(this.firstAuthorText, firstArtworkVip);
        TextViewBindingAdapter.setText(this.firstAuthorText, firstAuthor);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        this.secondVipIcon.setVisibility(secondVipVisibility);
        ViewBindingAdapters.applyNicknameStyle(this.secondAuthorText, secondArtworkVip);
        TextViewBindingAdapter.setText(this.secondAuthorText, secondAuthor);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        this.thirdVipIcon.setVisibility(thirdVipVisibility);
        ViewBindingAdapters.applyNicknameStyle(this.thirdAuthorText, thirdArtworkVip);
        TextViewBindingAdapter.setText(this.thirdAuthorText, thirdAuthor);
    }
    // The title is passed through unchanged, so a null title gives titleText null text.
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, title);
    }
  }
}
