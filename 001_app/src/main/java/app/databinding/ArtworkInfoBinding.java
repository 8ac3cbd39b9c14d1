/*
 * Binds an artwork to an author-and-prompt info panel by tracking which inputs changed and
 * updating only the views that depend on them. Each setVariable branch stores a value, sets one
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under a lock and
 * tests them against masks that pair each input with the initial-bind bit 0x10. Item data fills
 * the author, avatar, VIP and prompt views; liked picks the action icon; tabIndex sets the
 * favorite count text; favorited sets its checked state.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.image.ImageBindingAdapters;
import app.ui.TextBindingAdapters;

import com.pelnoren.bkfire.club.R;
import com.pelnoren.bkfire.club.app.entity.Artwork;
import com.pelnoren.bkfire.club.app.entity.ImageAuthor;
import com.pelnoren.bkfire.club.app.entity.ImageStyle;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ArtworkInfoBinding extends ArtworkItemBinding {
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    // Dirty bits: 0x1 item, 0x2 tabIndex, 0x4 liked, 0x8 favorited, 0x10 initial bind.
    public long mDirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.img_artwork, 9);
        viewIdMap.put(R.id.btn_download, 10);
        viewIdMap.put(R.id.space_author_info, 11);
        viewIdMap.put(R.id.layer_author_info, 12);
        viewIdMap.put(R.id.txt_prompt_title, 13);
    }

    public ArtworkInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the view tree from root into 14 slots: the tagged views take indices 0
        // to 8 and the ids in viewIdMap take 9 to 13.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private ArtworkInfoBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The casts depend on the slot order mapBindings produced; slot 0 is the root
        // NestedScrollView, which is not passed up.
        super(bindingComponent, root, (ShapeableImageView) bindings[2], (ShapeableImageView) bindings[4],
            (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[5],
            (MaterialTextView) bindings[6], (CheckedTextView) bindings[7],
            (MaterialTextView) bindings[8], (MaterialTextView) bindings[1]);
        // Clears the binding tags that mapBindings used to locate each view, so they no longer sit
        // on the views.
        imgAction.setTag(null);
        imgVipFrame.setTag(null);
        imgAvatar.setTag(null);
        imgVipBadge.setTag(null);
        ((NestedScrollView) bindings[0]).setTag(null);
        txtAuthorName.setTag(null);
        ctvFavorite.setTag(null);
        txtPrompt.setTag(null);
        txtAuthorValue.setTag(null);
        setRootTag(root);
        // Sets the initial-bind bit and schedules the first executeBindings, so every view is
        // filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setter that runs during
        // binding sets fresh bits for the next pass and none are lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final Artwork fieldItem = this.artwork;
        final int fieldTabIndex = this.tabIndex;
        final boolean fieldLiked = this.liked;
        final boolean fieldFavorited = this.favorited;
        // 0x11 is the item bit plus the initial-bind bit; for example, after setVariable(5,
        // artwork) the flags are 0x1, so this branch runs and the item views are refreshed.
        long itemFlags = dirtyFlags & 0x11L;
        String authorText;
        int itemImageAuthorVipLevel;
        String itemImageStyleName;
        String itemHeader;
        String itemPrompt;
        int itemVipViewVisibleViewGone;
        boolean itemVip;

        if (itemFlags != 0L) {
            String itemNickname;
            ImageStyle itemImageStyle;
            ImageAuthor itemImageAuthor;
            // A null artwork yields null text, no VIP status and VIP level 0, so the views are
            // cleared instead of keeping old values.
            if (fieldItem != null) {
                itemPrompt = fieldItem.getPrompt();
                itemNickname = fieldItem.getNickname();
                itemHeader = fieldItem.getHeader();
                itemImageStyle = fieldItem.getImageStyle();
                itemVip = fieldItem.getVip();
                itemImageAuthor = fieldItem.getImageAuthor();
            } else {
                itemImageAuthor = null;
                itemPrompt = null;
                itemNickname = null;
                itemHeader = null;
                itemImageStyle = null;
                itemVip = false;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= itemVip ? 0x100L : 0x80L;
            }

            // Formats the image_author string resource with the nickname; a null nickname is still
            // passed to the format.
            authorText = txtAuthorName.getResources().getString(R.string.image_author, itemNickname);
            // The VIP badge is shown only for VIP artworks and otherwise removed from layout with
            // GONE rather than hidden.
            itemVipViewVisibleViewGone = itemVip ? View.VISIBLE : View.GONE;
            if (itemImageStyle != null) {
                itemImageStyleName = itemImageStyle.getName();
            } else {
                itemImageStyleName = null;
            }
            // VIP level 0 is also used when the artwork has no image author.
            if (itemImageAuthor != null) {
                itemImageAuthorVipLevel = itemImageAuthor.getVipLevel();
            } else {
                itemImageAuthorVipLevel = 0;
            }
        } else {
            itemImageAuthorVipLevel = 0;
            authorText = null;
            itemVip = false;
            itemVipViewVisibleViewGone = View.VISIBLE;
            itemPrompt = null;
            itemImageStyleName = null;
            itemHeader = null;
        }

        // 0x14 pairs the liked bit with the initial-bind bit; setVariable(54, true) sets 0x4, so
        // only the action icon is redrawn and the item views are skipped.
        long likedFlags = dirtyFlags & 0x14L;
        Drawable actionDrawable;
        if (likedFlags != 0L) {
            if (likedFlags != 0L) {
                dirtyFlags |= fieldLiked ? 0x40L : 0x20L;
            }
            Context context;
            int drawableRes;
            // A liked item shows the delete icon and any other shows the report icon; both come
            // from the action view's own context.
            if (fieldLiked) {
                context = imgAction.getContext();
                drawableRes = R.drawable.svg_ic_delete;
            } else {
                context = imgAction.getContext();
                drawableRes = R.drawable.svg_ic_report;
            }
            actionDrawable = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            actionDrawable = null;
        }
        long favoritedFlags = dirtyFlags & 0x18L;

        if ((dirtyFlags & 0x14L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(imgAction, actionDrawable);
        }
        // Every item-derived view is refreshed together, so the avatar, badge, nickname style and
        // texts never show values from different artworks.
        if ((dirtyFlags & 0x11L) != 0L) {
            ViewBindingAdapters.applyVipFrame(imgVipFrame, itemImageAuthorVipLevel);
            ShapeableImageView avatar = imgAvatar;
            // The avatar falls back to the ic_default_photo drawable while loading or when the
            // header URL is missing.
            ImageBindingAdapters.loadImage(avatar, itemHeader,
                AppCompatResources.getDrawable(avatar.getContext(), R.drawable.ic_default_photo), null);
            imgVipBadge.setVisibility(itemVipViewVisibleViewGone);
            ViewBindingAdapters.applyNicknameStyle(txtAuthorName, itemVip);
            TextViewBindingAdapter.setText(txtAuthorName, authorText);
            TextViewBindingAdapter.setText(txtPrompt, itemPrompt);
            TextViewBindingAdapter.setText(txtAuthorValue, itemImageStyleName);
        }
        // The count on ctvFavorite depends only on tabIndex, so it is reapplied on a tabIndex change
        // or the initial bind.
        if ((dirtyFlags & 0x12L) != 0L) {
            TextBindingAdapters.setLikeNumberText(ctvFavorite, fieldTabIndex);
        }
        // The checked state follows favorited alone, separately from the count applied above.
        if (favoritedFlags != 0L) {
            ctvFavorite.setChecked(fieldFavorited);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with only the initial-bind bit is enough because every mask
            // above includes 0x10.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The ids 5, 58, 54 and 57 must match the property ids the layout uses; each branch sets a
        // different dirty bit so executeBindings updates only the dependent views.
        if (5 == variableId) {
            this.artwork = (Artwork) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else if (58 == variableId) {
            // Unboxing the Integer throws if a null tabIndex is passed; the two Boolean branches
            // below behave the same way.
            this.tabIndex = (Integer) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(58);
            super.requestRebind();
        } else if (54 == variableId) {
            this.liked = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(54);
            super.requestRebind();
        } else if (57 == variableId) {
            this.favorited = (Boolean) variable;
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
        } else {
            // Returning false tells the caller this binding does not own the variable id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind here.
        return false;
    }
}
