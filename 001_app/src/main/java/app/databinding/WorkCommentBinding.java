/*
 * Binds a comment item onto a card layout made of cover, avatar and badge images, three text
 * views, and a reply view found by id. setItemInfo stores the item, sets bit 0x1 and requests a
 * rebind. executeBindings takes and clears the bits, follows item to comment to user without
 * dereferencing null, derives the VIP values, then writes every view in one pass. The constructor
 * calls invalidateAll to set 0x2, so the first pass runs even if no item has been set.
 */
package app.databinding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.CommentItem;
import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.SimpleUserWithVipInfo;
import com.pelnoren.bkfire.club.app.entity.WorkComment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import app.image.ImageBindingAdapters;

public final class WorkCommentBinding extends ItemCardBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // tv_replay has no binding tag, so it is located by id into slot 7; slots 1 to 6 go to the
    // base class and slot 0 is the root.
    sViewsWithIds.put(R.id.tv_replay, 7);
  };

  public long mDirtyFlags = -1;

  public WorkCommentBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 8, null,
        sViewsWithIds));
  }

  private WorkCommentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView,
      Object[] bindings) {
    super(bindingComponent, rootView, (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[2],
        (ShapeableImageView) bindings[3], (MaterialTextView) bindings[6],
        (MaterialTextView) bindings[5], (MaterialTextView) bindings[4]
      );
    MaterialTextView replayView = (MaterialTextView) bindings[7];
    this.coverImage.setTag(null);
    this.avatarImage.setTag(null);
    this.badgeImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    this.priceView.setTag(null);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CommentItem itemInfo = this.itemInfo;
    String userInfoNickname = null;
    boolean vipLevelBoolean = false;
    SimpleUserWithVipInfo userInfo1 = null;
    int vipLevel = 0;
    SpannedString itemInfoContent = null;
    String itemInfoSubtitle = null;
    WorkComment itemInfoComment = null;
    boolean vipLevelBoolean1 = false;
    int badgeVisibility = 0;
    String userInfoHeader = null;

    // Bit 0x1 comes from setItemInfo and 0x2 from invalidateAll; either one recomputes everything,
    // because all the views depend on the one item.
    if ((dirtyFlags & 0x3L) != 0) {


                // Each link is read only when the previous one is non-null; a missing item,
                // comment or user leaves the nickname and header null and vipLevel at 0, which
                // clears the texts and hides the badge.
                if (itemInfo != null) {
                    itemInfoContent = itemInfo.content;
                    itemInfoComment = itemInfo.comment;
                    itemInfoSubtitle = itemInfo.subtitle;
                }


                if (itemInfoComment != null) {
                    userInfo1 = itemInfoComment.getUserInfo();
                }


                if (userInfo1 != null) {
                    vipLevel = userInfo1.getVipLevel();
                    userInfoNickname = userInfo1.getNickname();
                    userInfoHeader = userInfo1.getHeader();
                }


                // For vipLevel 3 the nickname style gets true and the badge is VISIBLE; for 0 the
                // style gets false and the badge is GONE. A negative level fails both tests, so
                // the badge is VISIBLE with the style set to false.
                vipLevelBoolean = vipLevel  >  0;
                vipLevelBoolean1 = vipLevel  ==  0;
            if((dirtyFlags & 0x3L) != 0) {
                if(vipLevelBoolean1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // the badge is only shown for VIP users
            badgeVisibility = vipLevelBoolean1 ? (View.GONE) : (View.VISIBLE);
    }
    if ((dirtyFlags & 0x3L) != 0) {

                // The user's header string is passed to loadImage together with the default photo
                // drawable, which is resolved from the cover view's context on each pass.
                ImageBindingAdapters.loadImage(this.coverImage, userInfoHeader, AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.ic_default_photo), null);
                ViewBindingAdapters.applyVipFrame(this.avatarImage, vipLevel);
            this.badgeImage.setVisibility(badgeVisibility);
                TextViewBindingAdapter.setText(this.titleView, itemInfoContent);
                TextViewBindingAdapter.setText(this.subtitleView, itemInfoSubtitle);
                // The style derived from vipLevel > 0 is applied before the nickname text is
                // written to the same view.
                ViewBindingAdapters.applyNicknameStyle(this.priceView, vipLevelBoolean);
                TextViewBindingAdapter.setText(this.priceView, userInfoNickname);
    }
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
    // Id 105 selects the item; other ids return false. A value that is not a CommentItem throws
    // ClassCastException.
    if (105 == variableId) {
      setItemInfo((app.model.CommentItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItemInfo(@Nullable app.model.CommentItem ItemInfo) {
    this.itemInfo = ItemInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(105);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
