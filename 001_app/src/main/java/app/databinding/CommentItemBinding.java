/*
 * Shows one comment: the author's avatar, a VIP frame, a third icon shown only for a nonzero VIP
 * level, the comment text, a time subtitle and a styled nickname. A CommentItem arrives through
 * setCategoryItem or through setVariable with id 105; either way a dirty bit is set and a rebind
 * requested. executeBindings later reads the item, walks item.comment to its user info, and pushes
 * every value onto the views inherited from CategoryItemBinding. The dirty word is read and reset
 * under the object lock, and view contents are set only in executeBindings.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageBindingAdapters;
import app.model.CommentItem;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.SimpleUserWithVipInfo;
import com.pelnoren.bkfire.club.app.entity.WorkComment;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class CommentItemBinding extends CategoryItemBinding {

    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Only tv_replay, at slot 7, is looked up by resource id here.
        sViewIds.put(R.id.tv_replay, 7);
    }


    // bit 0: categoryItem, bit 1: invalidateAll
    public long mDirtyFlags = -1;


    public CommentItemBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 8, null, sViewIds));
    }

    private CommentItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objects) {
        // The three text views are taken from slots 6, 5 and 4, so their slot numbers run opposite
        // to their parameter order after the three icons.
        super(dataBindingComponent, view, (ShapeableImageView) objects[1], (ShapeableImageView) objects[2], (ShapeableImageView) objects[3], (MaterialTextView) objects[6], (MaterialTextView) objects[5], (MaterialTextView) objects[4]);
        MaterialTextView tv_replay = (MaterialTextView) objects[7];
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        ((ConstraintLayout) objects[0]).setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit so the first pass binds every view even before an item is
        // set.
        invalidateAll();
    }


    @Override
    public void setCategoryItem(@Nullable CommentItem categoryItem) {
        this.categoryItem = categoryItem;
        synchronized (this) {
            // Value 1 marks the item as changed. ORing keeps a full-invalidation bit that may
            // already be pending.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass raises
            // a fresh bit for the next pass instead of being lost.
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentItem item = this.categoryItem;

        SpannedString itemCommentContent = null;
        boolean userInfoVip_Level_gt_0 = false;
        String itemCommentTime = null;
        SimpleUserWithVipInfo workCommentUserInfo = null;
        int userInfoVip_Level = 0;
        WorkComment workComment = null;
        String userInfoHeader = null;
        String userInfoNickname = null;
        int commentRglVisibleViewCategoryItemCommentVisible = View.GONE;
        // 3 covers bit 0 (item set) and bit 1 (invalidateAll); either one recomputes every value.
        if ((dirty & 3) != 0) {
            // A null item leaves content, comment and time null, so the user is null too, the VIP
            // level stays 0 and header and nickname stay null.
            if (item != null) {
                itemCommentContent = item.content;
                workComment = item.comment;
                itemCommentTime = item.subtitle;
            }
            if (workComment != null) {
                workCommentUserInfo = workComment.getUserInfo();
            }
            if (workCommentUserInfo != null) {
                userInfoVip_Level = workCommentUserInfo.getVipLevel();
                userInfoHeader = workCommentUserInfo.getHeader();
                userInfoNickname = workCommentUserInfo.getNickname();
            }
            // With level 3 this is true, the third icon is visible and the VIP nickname style
            // applies; level 0 gives false and a gone icon. A negative level is neither 0 nor
            // above 0, so it shows the third icon but keeps the plain nickname style.
            userInfoVip_Level_gt_0 = userInfoVip_Level > 0;
            boolean itemCommentVisibleViewCategoryItemCommentVisible = userInfoVip_Level == 0;
            if ((dirty & 3) != 0) {
                if (itemCommentVisibleViewCategoryItemCommentVisible) {
                    dirty |= 8;
                } else {
                    dirty |= 4;
                }
            }
            // users without a vip level get the third icon hidden
            commentRglVisibleViewCategoryItemCommentVisible = itemCommentVisibleViewCategoryItemCommentVisible ? View.GONE : View.VISIBLE;
        }

        if ((dirty & 3) != 0) {
            ShapeableImageView commonSetCircleUrlIconOneUserInfoHeaderRcPlaceholderDrawable = this.iconOne;
            // The header URL may be null. The default photo drawable, resolved from the icon's own
            // context, is passed as the placeholder, with null as the last argument.
            ImageBindingAdapters.loadImage(commonSetCircleUrlIconOneUserInfoHeaderRcPlaceholderDrawable, userInfoHeader, AppCompatResources.getDrawable(commonSetCircleUrlIconOneUserInfoHeaderRcPlaceholderDrawable.getContext(), R.drawable.ic_default_photo), null);
            ViewBindingAdapters.applyVipFrame(this.iconTwo, userInfoVip_Level);
            this.iconThree.setVisibility(commentRglVisibleViewCategoryItemCommentVisible);
            TextViewBindingAdapter.setText(this.labelOne, itemCommentContent);
            TextViewBindingAdapter.setText(this.labelTwo, itemCommentTime);
            ViewBindingAdapters.applyNicknameStyle(this.labelThree, userInfoVip_Level_gt_0);
            TextViewBindingAdapter.setText(this.labelThree, userInfoNickname);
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
            // Replaces any pending bits with bit 1 alone, since a full pass covers them all.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports no change for any field, so field notifications never trigger a rebind here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 105 is accepted. A value of another type makes the cast throw
        // ClassCastException, while null clears the item.
        if (105 == variableId) {
            setCategoryItem((CommentItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
