/*
 * Fills an artwork card layout that shows each value twice, once in a large variant and once in a
 * small one, from three variables: an artwork, a count and a liked flag. Setters record which
 * input changed as a bit in mDirtyFlags and request a rebind. executeBindings then updates one of
 * three view groups. Artwork fields drive avatar images, VIP frames and badges, type icons, the
 * comment count, author, style and name texts. Count drives the number text on both check views,
 * and liked drives their checked state.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.CheckedTextView
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.legacy.widget.Space
import app.image.ImageBindingAdapters
import app.ui.setLikeNumberText
import app.ui.setShapeableImageSrc
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.pelnoren.bkfire.club.app.entity.ImageAuthor
import com.pelnoren.bkfire.club.app.entity.ImageStyle
import com.pelnoren.bkfire.club.app.widget.TopCropImageView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class ArtworkCardBinding2 private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : ArtworkDetailBinding2(
    bindingComponent,
    root,
    bindings[22] as ConstraintLayout?,
    bindings[19] as ConstraintLayout?,
    bindings[10] as ShapeableImageView?,
    bindings[11] as ShapeableImageView?,
    bindings[4] as ShapeableImageView?,
    bindings[3] as ShapeableImageView?,
    bindings[12] as ShapeableImageView?,
    bindings[8] as ShapeableImageView?,
    bindings[23] as TopCropImageView?,
    bindings[20] as ShapeableImageView?,
    bindings[15] as ShapeableImageView?,
    bindings[1] as ShapeableImageView?,
    bindings[18] as MaterialTextView?,
    bindings[6] as MaterialTextView?,
    bindings[17] as CheckedTextView?,
    bindings[7] as CheckedTextView?,
    bindings[13] as MaterialTextView?,
    bindings[9] as MaterialTextView?,
    bindings[16] as MaterialTextView?,
    bindings[2] as MaterialTextView?,
    bindings[14] as MaterialTextView?,
    bindings[5] as MaterialTextView?,
    bindings[24] as View?
) {
    /**
     * Bit 0x1 is artwork, 0x2 count, 0x4 liked and 0x8 a full refresh. Each access is inside
     * synchronized(this), and init resets the all-ones start value to 0x8.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    init {
        // View that has an id but is not bound here
        bindings[21] as Space?
        avatar.setTag(null)
        coverImage.setTag(null)
        shareButton.setTag(null)
        likeButton.setTag(null)
        downloadButton.setTag(null)
        reportButton.setTag(null)
        thumbnailTwo.setTag(null)
        thumbnailThree.setTag(null)
        (bindings[0] as FrameLayout).setTag(null)
        titleText.setTag(null)
        nameText.setTag(null)
        followCheck.setTag(null)
        likeCheck.setTag(null)
        dateText.setTag(null)
        sizeText.setTag(null)
        tagText.setTag(null)
        countText.setTag(null)
        promptText.setTag(null)
        authorText.setTag(null)
        setRootTag(root)
        // Sets only bit 0x8, which every mask tested in executeBindings contains, so the first
        // pass fills all views.
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 25, null, viewIdMap)
    )

    /**
     * Bit 0x1 causes the whole artwork block to be recomputed and reapplied, including both image
     * loads.
     */
    override fun setArtwork(variable: Artwork?) {
        this.artwork = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * The property id notified here, 57, is the same id setVariable routes to setLiked.
     */
    override fun setLiked(variable: Boolean) {
        this.liked = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(57)
        super.requestRebind()
    }

    override fun setCount(variable: Int) {
        this.count = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(58)
        super.requestRebind()
    }

    /**
     * Clears the dirty bits under the lock first, so changes made during the pass trigger a new
     * pass. The three masks are 0x9 for artwork, 0xa for count and 0xc for liked; each one also
     * matches the full-refresh bit 0x8.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val artwork: Artwork? = this.artwork
        val count: Int = this.count
        val liked: Boolean = this.liked
        var header: String? = null
        var vip = false
        var commentCount = 0
        var workTypeBigIcon = 0
        var dateAuthorText: String? = null
        var sizeAuthorText: String? = null
        var vipVisibility = 0
        var styleName: String? = null
        var workTypeSmallIcon = 0
        var vipLevel = 0
        var name: String? = null
        // When artwork is null every local keeps its default: a null header and name, a zero
        // comment count, vip false and the art-type icons.
        if ((dirtyFlags and 0x9L) != 0L) {
            var nickname: String? = null
            var imageAuthor: ImageAuthor? = null
            var imageStyle: ImageStyle? = null
            if (artwork != null) {
                nickname = artwork.nickname
                header = artwork.header
                vip = artwork.vip
                imageAuthor = artwork.imageAuthor
                commentCount = artwork.commentCount
                name = artwork.name
                imageStyle = artwork.imageStyle
            }
            if ((dirtyFlags and 0x9L) != 0L) {
                if (vip) {
                    dirtyFlags = dirtyFlags or 0x20L
                } else {
                    dirtyFlags = dirtyFlags or 0x10L
                }
            }
            // Type 1 keeps the art icons and any other type switches both icons to the magic ones.
            // For example, type 2 gives ic_work_type_magic_big and ic_work_type_magic_small.
            workTypeBigIcon = R.drawable.ic_work_type_art_big
            if (artwork != null && artwork.type != 1) {
                workTypeBigIcon = R.drawable.ic_work_type_magic_big
            }
            workTypeSmallIcon = R.drawable.ic_work_type_art_small
            if (artwork != null && artwork.type != 1) {
                workTypeSmallIcon = R.drawable.ic_work_type_magic_small
            }
            // Both texts use the same image_author string with the nickname as its argument, one
            // for each card size.
            dateAuthorText = this.dateText.resources.getString(R.string.image_author, nickname)
            sizeAuthorText = this.sizeText.resources.getString(R.string.image_author, nickname)
            vipVisibility = if (vip) View.VISIBLE else View.GONE
            // A missing author gives VIP level 0, and that value is passed to applyVipFrame on
            // both large images.
            vipLevel = if (imageAuthor != null) imageAuthor.vipLevel else 0
            styleName = imageStyle?.name
        }

        if ((dirtyFlags and 0x9L) != 0L) {
            // The avatar and likeButton both load the artwork header URL and use ic_default_photo
            // as the placeholder.
            ImageBindingAdapters.loadImage(
                this.avatar,
                header,
                AppCompatResources.getDrawable(this.avatar.context, R.drawable.ic_default_photo),
                null
            )
            this.coverImage.applyVipFrame(vipLevel)
            this.shareButton.applyVipFrame(vipLevel)
            ImageBindingAdapters.loadImage(
                this.likeButton,
                header,
                AppCompatResources.getDrawable(this.likeButton.context, R.drawable.ic_default_photo),
                null
            )
            // Both views are VISIBLE only when vip is true and GONE otherwise.
            this.downloadButton.setVisibility(vipVisibility)
            this.reportButton.setVisibility(vipVisibility)
            this.thumbnailTwo.setShapeableImageSrc(workTypeBigIcon)
            this.thumbnailThree.setShapeableImageSrc(workTypeSmallIcon)
            // Comment counts of 1000 or more are capped at the text "999+". For example, 1500
            // shows "999+" and 42 shows "42".
            val titleCount: Int? = commentCount
            this.titleText.setText(
                if (titleCount == null) "0" else if (titleCount >= 1000) "999+" else titleCount.toString()
            )
            val nameCount: Int? = commentCount
            this.nameText.setText(
                if (nameCount == null) "0" else if (nameCount >= 1000) "999+" else nameCount.toString()
            )
            // The VIP-dependent nickname style is applied before the author text is set, on both
            // date and size views.
            this.dateText.applyNicknameStyle(vip)
            TextViewBindingAdapter.setText(this.dateText, dateAuthorText)
            this.sizeText.applyNicknameStyle(vip)
            TextViewBindingAdapter.setText(this.sizeText, sizeAuthorText)
            // tagText and countText both show the style name, and promptText and authorText both
            // show the artwork name. A missing style leaves styleName null.
            TextViewBindingAdapter.setText(this.tagText, styleName)
            TextViewBindingAdapter.setText(this.countText, styleName)
            TextViewBindingAdapter.setText(this.promptText, name)
            TextViewBindingAdapter.setText(this.authorText, name)
        }

        // Updates the count text on both check views only when the count changed or a full refresh
        // was requested.
        if ((dirtyFlags and 0xaL) != 0L) {
            this.followCheck.setLikeNumberText(count)
            this.likeCheck.setLikeNumberText(count)
        }

        // Runs on bit 0x4 or a full refresh; both check views always show the same liked state.
        if ((dirtyFlags and 0xcL) != 0L) {
            this.followCheck.setChecked(liked)
            this.likeCheck.setChecked(liked)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Ids 58 and 57 are cast to non-null Int and Boolean, so a null value for them fails instead
     * of returning false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setArtwork(variable as Artwork?)
        } else if (58 == variableId) {
            setCount(variable as Int)
        } else if (57 == variableId) {
            setLiked(variable as Boolean)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Returns false because this binding registers no observable fields, so no field change ever
     * requests a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        /**
         * Maps layout view ids to the upper slots (19 to 24) of the 25-entry bindings array; slot
         * 21 is only cast in init.
         */
        init {
            viewIdMap.put(R.id.cl_small, 19)
            viewIdMap.put(R.id.iv_work_small, 20)
            viewIdMap.put(R.id.space_info_small, 21)
            viewIdMap.put(R.id.cl_big, 22)
            viewIdMap.put(R.id.iv_work_big, 23)
            viewIdMap.put(R.id.view_divider_bottom, 24)
        }
    }
}
