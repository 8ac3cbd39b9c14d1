/*
 * Binds a user header: avatar image, VIP frame, coin count, nickname, a free-coin badge and a
 * spacer whose height follows a padding observable. Three bound variables feed it: a UserInfo, a
 * MainActivity.MainPresenter that receives the three click actions, and a ContentPaddingObservable
 * registered for change callbacks. Setters and observable changes OR bits into mDirtyFlags.
 * executeBindings takes the mask and updates only the user-driven views for user changes, and only
 * the spacer for padding changes. The badge also depends on the session user, read through
 * UserSession at bind time, so a change to the session alone does not refresh it.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import org.libpag.PAGView
import app.binding.ClickListener
import app.image.ImageBindingAdapters
import app.lifecycle2.ViewUtils
import app.padding.ContentPadding
import app.padding.ContentPaddingObservable
import app.storage.UserSession
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity

/**
 * Slots 1 to 10, 12 and 14 to 16 go to the superclass. Slot 0 is the root, and 11 and 13 are only
 * mapped by id.
 */
class UserHeaderBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : IncludedLimitedTimeBinding(
    bindingComponent,
    root,
    bindings[7] as ConstraintLayout,
    bindings[2] as FrameLayout,
    bindings[8] as ShapeableImageView,
    bindings[14] as ShapeableImageView,
    bindings[15] as ShapeableImageView,
    bindings[10] as ShapeableImageView,
    bindings[3] as ShapeableImageView,
    bindings[4] as ShapeableImageView,
    bindings[1] as Space,
    bindings[16] as PAGView,
    bindings[12] as PAGView,
    bindings[9] as MaterialTextView,
    bindings[5] as MaterialTextView,
    bindings[6] as View
), ClickListener.ClickHandler {
    /**
     * Bits: 0x1 means the padding observable was replaced or fully changed, 0x2 user info, 0x4
     * presenter, 0x8 the observable's field 26 and 0x10 a full rebind.
     */
    var mDirtyFlags: Long = -1L
    val mSettingsCallback: ClickListener
    val mVipCallback: ClickListener
    val mBackCallback: ClickListener

    /**
     * Maps 17 slots, with no included layouts.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * 0x10 alone suffices because each branch mask in executeBindings includes it.
     */
    override fun invalidateAll(): Unit {
        synchronized(this) {
                mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        // Local field 0 is the observable registered in setStatus. Other ids are ignored.
        when (localFieldId) {
            0 -> {
                return onChangeAdapter(observable as ContentPaddingObservable?, fieldId)
            }
        }
        return false
    }

    /**
     * fieldId 0 and fieldId 26 both lead to a spacer rebind through mask 0x19. Any other property
     * change is dropped and returns false.
     */
    private fun onChangeAdapter(Adapter: ContentPaddingObservable?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Known ids: 108 is user info, 19 presenter and 111 the padding observable.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (108 == variableId) {
            setUserInfo(variable as UserInfo?)
        }
        else if (19 == variableId) {
            setTheme(variable as MainActivity.MainPresenter?)
        }
        else if (111 == variableId) {
            setStatus(variable as ContentPaddingObservable?)
        }
        else {
            variableSet = false
            }
        return variableSet
    }

    override fun setUserInfo(UserInfo: UserInfo?) {
        this.mUserInfo = UserInfo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(108)
        super.requestRebind()
    }
    /**
     * Bit 0x4 drives no view. The presenter is read only when a click arrives.
     */
    override fun setTheme(Theme: MainActivity.MainPresenter?) {
        this.mTheme = Theme
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }
    /**
     * updateRegistration moves the change listener under local id 0 from any previous observable
     * to this one, so later padding changes reach onChangeAdapter.
     */
    override fun setStatus(Adapter: ContentPaddingObservable?) {
        updateRegistration(0, Adapter)
        this.mStatus = Adapter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(111)
        super.requestRebind()
    }

    override fun executeBindings(): Unit {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var userInfoCoinToString: String? = null
        var userInfoVipLevel: Int = 0
        var userInfoNickname: String? = null
        var userInfoHeader: String? = null
        var adapterPadding0: Int = 0
        val userInfo: UserInfo? = mUserInfo
        val status: ContentPaddingObservable? = mStatus

        // With no user, the defaults are level 0, a null nickname and header, and coin 0, so the
        // coin text reads "0".
        if ((dirtyFlags and 0x12L) != 0L) {
            var userInfoCoin: Int = 0
            if(userInfo != null) {
                userInfoVipLevel = userInfo.vipLevel
                userInfoNickname = userInfo.nickname
                userInfoHeader = userInfo.header
                userInfoCoin = userInfo.coin
            }

            userInfoCoinToString = userInfoCoin.toString()
        }

        // 0x19 covers the observable being replaced, its field 26 and a full rebind. A null
        // observable or null padding leaves 0; otherwise a top of 48, for example, passes 48 to
        // setHeight.
        if ((dirtyFlags and 0x19L) != 0L) {
            val padding: ContentPadding? = if (status != null) status.padding else null
            if (padding != null) {
                adapterPadding0 = padding.top
            }
        }
        // Click ids: contentLayout dispatches 3 (settings), container 1 (back) and divider 2
        // (vip). They are attached only on a full rebind.
        if ((dirtyFlags and 0x10L) != 0L) {
            ViewUtils.setOnClick(contentLayout, null, mSettingsCallback)
            ViewUtils.setOnClick(container, null, mBackCallback)
            ViewUtils.setOnClick(divider, null, mVipCallback)
        }
        if ((dirtyFlags and 0x12L) != 0L) {

            // The free-coin badge is shown only outside test group "a" and when the free coins expire within a day
            if (userInfo == null) {
                ViewUtils.gone(avatar)
            } else {
                // The session user is read afresh on each user rebind, not observed.
                val sessionUserInfo: UserInfo? = UserSession.getUserInfo()
                if ((if (sessionUserInfo != null) sessionUserInfo.abTestCoin else null) == "a") {
                    ViewUtils.gone(avatar)
                } else {
                    // freeCoinExpireDate is compared in seconds against the current time. Example:
                    // a date 3600 s from now gives 3600 <= 86400, so with freeCoin 1 the badge
                    // shows. A date already past gives a negative difference and also counts as
                    // near.
                    val freeCoinEdge: Boolean = (userInfo.freeCoin > 0)
                    val expireDateIsNearly: Boolean =
                            ((userInfo.freeCoinExpireDate - (System.currentTimeMillis() / 1000L)) <=
                                    86400L)
                    if ((freeCoinEdge && expireDateIsNearly)) {
                        ViewUtils.visible(avatar)
                    } else {
                        ViewUtils.gone(avatar)
                    }
                }
            }

            // Loads the header URL, with the ic_default_photo drawable supplied alongside it. A
            // null header is still passed to the loader.
            ImageBindingAdapters.loadImage(icon, userInfoHeader,
                AppCompatResources.getDrawable(this.icon.context, R.drawable.ic_default_photo), null)
            this.banner.applyVipFrame(userInfoVipLevel)
            TextViewBindingAdapter.setText(this.title, userInfoCoinToString)
            TextViewBindingAdapter.setText(this.subtitle, userInfoNickname)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            ViewUtils.setHeight(adapterPadding0, spacer)
        }
    }

    /**
     * Each id maps to one presenter method. A null presenter ignores the click.
     */
    override fun onClick(sourceId: Int, callbackArg0: View?): Unit {
        when(sourceId) {
            1 -> {
                val theme = mTheme
                if(theme != null) {
                    theme.onBackClick()
                }
            }
            2 -> {
                val theme = mTheme
                if(theme != null) {
                    theme.onVipClick()
                }
            }
            3 -> {
                val theme = mTheme
                if(theme != null) {
                    theme.onSettingsClick()
                }
            }
        }
    }

companion object {

/**
 * Id-only views take slots 10 to 16.
 */
@JvmStatic val sViewsWithIds: SparseIntArray =
    run {
        val pViewsWithIds = SparseIntArray()
        pViewsWithIds.put(R.id.iv_toolbar_bg, 10)
        pViewsWithIds.put(R.id.space_toolbar_content, 11)
        pViewsWithIds.put(R.id.title_pag, 12)
        pViewsWithIds.put(R.id.iv_coin, 13)
        pViewsWithIds.put(R.id.iv_decorate_1, 14)
        pViewsWithIds.put(R.id.iv_decorate_2, 15)
        pViewsWithIds.put(R.id.title_finger, 16)
        return@run pViewsWithIds
    }
}

        /**
         * The root is tagged after the bound views drop their layout tags. The callbacks must
         * exist before invalidateAll, whose pass attaches them.
         */
        init {
            contentLayout.setTag(null)
            container.setTag(null)
            avatar.setTag(null)
            icon.setTag(null)
            banner.setTag(null)
            (bindings[0] as ConstraintLayout).setTag(null)
            spacer.setTag(null)
            title.setTag(null)
            subtitle.setTag(null)
            divider.setTag(null)
            setRootTag(root)
            // listeners
            mVipCallback = ClickListener(this, 2)
            mBackCallback = ClickListener(this, 1)
            mSettingsCallback = ClickListener(this, 3)
        invalidateAll()
    }
}
