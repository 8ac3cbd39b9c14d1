/*
 * Binds an artwork action layout to four variables: an artwork, a presenter, and the favorited and
 * liked flags. Each setter stores its value, ORs one bit into mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose inputs changed: favorited shows or hides mboundView2 and divider, and liked shows or
 * hides titleText. The follow button is wired once to a ClickListener. Its onClick reads artwork
 * and presenter only at tap time and starts the media permission request.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.legacy.widget.Space
import app.binding.ClickListener
import app.imageutils.PermissionHelper
import app.lifecycle2.ViewUtils
import app.ui.dialog.ArtworkTabSelectAction
import app.ui.dialog.DownloadArtworkDialog
import app.ui.dialog.PermissionDeniedToast
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.Artwork
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

class ArtworkActionsBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    bindings: Array<Any?>
) : ArtworkDetailBinding(
    bindingComponent,
    root,
    bindings[3] as MaterialButton?,
    bindings[9] as ShapeableImageView?,
    bindings[11] as TabLayout?,
    bindings[4] as MaterialTextView?,
    bindings[1] as View?
), ClickListener.ClickHandler {
    /**
     * Bit 0x1 is artwork, 0x2 favorited, 0x4 presenter, 0x8 liked and 0x10 a full refresh. Every
     * read and write happens inside synchronized(this). The initial -1 is replaced by 0x10 when
     * init calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mboundView2: ShapeableImageView

    @JvmField
    val clickListener: ClickListener

    init {
        // Views that have ids but are not bound here
        bindings[10] as FrameLayout?
        bindings[8] as CardView?
        bindings[5] as Space?
        bindings[6] as Space?
        bindings[7] as MaterialTextView?
        followButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // This view and divider share one visibility value, computed from favorited in
        // executeBindings.
        mboundView2 = bindings[2] as ShapeableImageView
        mboundView2.setTag(null)
        titleText.setTag(null)
        divider.setTag(null)
        setRootTag(root)
        // Source id 1 comes back to onClick, which does not check it because this is the only
        // listener the binding creates.
        clickListener = ClickListener(this, 1)
        // Setting only the full-refresh bit makes the first binding pass run every step, since
        // each mask tested in executeBindings includes 0x10.
        invalidateAll()
    }

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap)
    )

    /**
     * Bit 0x1 is not part of any mask tested in executeBindings, so a new artwork changes no view;
     * onClick reads the field when the button is tapped.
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
     * Bit 0x4, like 0x1, drives no view update; the presenter is only read by onClick.
     */
    override fun setPresenter(variable: DownloadArtworkDialog.SubscribeLauncher?) {
        this.presenter = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Maps variable ids to setters and returns false for any other id. Ids 92 and 90 are cast to
     * non-null Boolean, so passing null for them fails instead of returning false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            setArtwork(variable as Artwork?)
        } else if (92 == variableId) {
            setFavorited(variable as Boolean)
        } else if (19 == variableId) {
            setPresenter(variable as DownloadArtworkDialog.SubscribeLauncher?)
        } else if (90 == variableId) {
            setLiked(variable as Boolean)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setFavorited(variable: Boolean) {
        this.favorited = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(92)
        super.requestRebind()
    }

    override fun setLiked(variable: Boolean) {
        this.liked = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(90)
        super.requestRebind()
    }

    /**
     * The bits are copied and cleared under the lock before any variable is read, so a setter that
     * runs during this pass marks fresh bits and schedules another pass rather than being lost.
     * Example: after setFavorited(false) only 0x2 is set, so mboundView2 and divider become GONE
     * while titleText and the click listener stay as they were.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val favorited: Boolean = this.favorited
        val liked: Boolean = this.liked
        var viewFavoritedViewGONEViewVISIBLE = 0
        var viewLikedViewGONEViewVISIBLE = 0
        if ((dirtyFlags and 0x12L) != 0L) {
            if ((dirtyFlags and 0x12L) != 0L) {
                if (favorited) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            viewFavoritedViewGONEViewVISIBLE = if (favorited) View.VISIBLE else View.GONE
        }

        if ((dirtyFlags and 0x18L) != 0L) {
            if ((dirtyFlags and 0x18L) != 0L) {
                if (liked) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            viewLikedViewGONEViewVISIBLE = if (liked) View.VISIBLE else View.GONE
        }

        // Only the full-refresh bit attaches the listener, so it is set after invalidateAll and
        // not on each variable change.
        if ((dirtyFlags and 0x10L) != 0L) {
            ViewUtils.setOnClick(this.followButton, null, this.clickListener)
        }

        if ((dirtyFlags and 0x12L) != 0L) {
            this.mboundView2.setVisibility(viewFavoritedViewGONEViewVISIBLE)
            this.divider.setVisibility(viewFavoritedViewGONEViewVISIBLE)
        }

        if ((dirtyFlags and 0x18L) != 0L) {
            this.titleText.setVisibility(viewLikedViewGONEViewVISIBLE)
        }
    }

    /**
     * Does nothing while presenter is null. With a presenter but no artwork, it shows the
     * download_failed toast. Otherwise it asks for media permission through the dialog's activity,
     * passing an action to run when permission is granted and a toast to show when it is denied.
     * requireActivity throws if the dialog is not attached to an activity.
     */
    override fun onClick(sourceId: Int, view: View?) {
        val artwork: Artwork? = this.artwork
        val presenter: DownloadArtworkDialog.SubscribeLauncher? = this.presenter
        if (presenter != null) {
            val dialog: DownloadArtworkDialog = presenter.dialog
            if (artwork == null) {
                dialog.showToast(R.string.download_failed, 0)
            } else {
                val activity: FragmentActivity = dialog.requireActivity()
                PermissionHelper.requestMediaPermission(
                    activity,
                    ArtworkTabSelectAction(dialog, artwork),
                    PermissionDeniedToast(dialog)
                )
            }
        }
    }

    companion object {
        @JvmField
        val viewIdMap: SparseIntArray = SparseIntArray()

        /**
         * Maps layout view ids to slots in the 12-entry bindings array: slots 5 to 8 and 10 are
         * only cast in init, while 9 and 11 go to the superclass constructor.
         */
        init {
            viewIdMap.put(R.id.space_nav, 5)
            viewIdMap.put(R.id.space_title, 6)
            viewIdMap.put(R.id.txt_title, 7)
            viewIdMap.put(R.id.img_content, 8)
            viewIdMap.put(R.id.img_artwork, 9)
            viewIdMap.put(R.id.fl_tab, 10)
            viewIdMap.put(R.id.tab_layout, 11)
        }
    }
}
