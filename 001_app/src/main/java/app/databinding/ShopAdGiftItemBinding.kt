/*
 * Binds a shop gift card to a WatchAdUiState and a ShopFragment.ShopActions handler. Setters and
 * invalidateAll set bits in lastNotifiedVersion, and executeBindings takes and clears them. It
 * derives the coin texts, the watched-ad counter, the countdown and the VIP claim button, and
 * shows either the watch-ad card or the claim card. On a full rebind it also attaches three click
 * callbacks, whose ids onClick uses to start an ad, report the ad limit or request the VIP coin
 * claim through the fragment's view model. The handler is read at tap time, so taps before
 * setClickHandler do nothing.
 */
package app.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import dorralin.AdManager
import app.analytics.AnalyticsHelper
import app.binding.ClickListener as OnClickListener
import app.lifecycle2.ViewUtils
import app.storage.UserSession
import app.ui.model.PurchaseUiAction
import app.ui.model.WatchAdUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserAdInfo
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.fragment.ShopFragment
import com.pelnoren.bkfire.club.app.ui.fragment.ShopAdListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

/**
 * Slots 0 to 7 are the eight views whose tags init clears (buyButton is os[7], cardAd os[1],
 * cardClaim os[5], the root os[0]). Slots 8 to 14 come from viewsWithIds, matching the size 15
 * given to mapBindings.
 */
class ShopAdGiftItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>) : ShopItemBinding(bindingComponent, root, os[7] as MaterialButton, os[2] as MaterialTextView, os[6] as MaterialTextView, os[3] as MaterialTextView, os[4] as MaterialTextView), OnClickListener.Listener {
    /**
     * The watch-ad card uses id 1 and is visible only for non-VIP users.
     */
    val cardAd: MaterialCardView
    /**
     * The VIP claim card uses id 3, is visible only for VIP users and is clickable until claimed.
     */
    val cardClaim: MaterialCardView
    val cardAdCallback: OnClickListener
    val cardClaimCallback: OnClickListener
    /**
     * Id 2, attached to tvWatchAdTips, the countdown text.
     */
    val watchAdCallback: OnClickListener
    // Dirty bits: 1 = product, 2 = click handler, 4 = full rebind
    var lastNotifiedVersion: Long = -1

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewsWithIds))

    init {
        buyButton.tag = null
        (os[0] as ConstraintLayout).tag = null
        cardAd = os[1] as MaterialCardView
        cardAd.tag = null
        cardClaim = os[5] as MaterialCardView
        cardClaim.tag = null
        priceView.tag = null
        titleView.tag = null
        subtitleView.tag = null
        tvWatchAdTips.tag = null
        setRootTag(root)
        cardAdCallback = OnClickListener(this, 1)
        cardClaimCallback = OnClickListener(this, 3)
        watchAdCallback = OnClickListener(this, 2)
        // Runs after the callbacks are assigned, because the first pass (bit 4) attaches them.
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (lastNotifiedVersion != 0L) return true }
        return false
    }

    override fun invalidateAll() {
        // Bit 4 alone drives both the value block (mask 5) and the listener block.
        synchronized(this) { lastNotifiedVersion = 4L }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            else -> return false
        }
    }

    /**
     * Id 106 is the product and id 19 the click handler; other ids return false.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        when (variableId) {
            106 -> {
                setProduct(variableValue as WatchAdUiState?)
                return true
            }
            19 -> {
                setClickHandler(variableValue as ShopFragment.ShopActions?)
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 1 recomputes every text and visibility from the new state; listeners are left as already
     * attached.
     */
    override fun setProduct(product: WatchAdUiState?) {
        this.product = product
        synchronized(this) {
            lastNotifiedVersion = lastNotifiedVersion or 0x1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    /**
     * Bit 2 changes no view, because onClick reads clickHandler at tap time.
     */
    override fun setClickHandler(clickHandler: ShopFragment.ShopActions?) {
        this.clickHandler = clickHandler
        synchronized(this) {
            lastNotifiedVersion = lastNotifiedVersion or 0x2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Bits are taken and zeroed under the lock, so a setter that runs during this pass
        // schedules another one instead of being dropped.
        synchronized(this) {
            dirtyFlags = lastNotifiedVersion
            lastNotifiedVersion = 0
        }
        val product = this.product
        val productChanged = dirtyFlags and 5L
        val countdownTimeString: String?
        val vipGetCoinsText: String?
        val claimVisibility: Int
        val claimButtonText: String?
        val claimButtonBackground: Drawable?
        val claimClickable: Boolean
        val adNumberText: String?
        val watchAdGetCoinsText: String?
        val countdownVisibility: Int
        val adVisibility: Int
        if (productChanged != 0L) {
            val vipGetCoins: Int
            val maxWatchAdNumber: Int
            val watchAdGetCoins: Int
            val vip: Boolean
            val vipClaimed: Boolean
            val curWatchAdNumber: Int
            val showCountdown: Boolean
            if (product != null) {
                vipGetCoins = product.vipGetCoins
                maxWatchAdNumber = product.maxWatchAdNumber
                watchAdGetCoins = product.watchAdGetCoinNumber
                vip = product.isVip
                vipClaimed = product.vipClaimed
                curWatchAdNumber = product.curWatchAdNumber
                showCountdown = product.showCountdown
                countdownTimeString = product.countdownTimeString
            } else {
                countdownTimeString = null
                showCountdown = false
                curWatchAdNumber = 0
                vipGetCoins = 0
                maxWatchAdNumber = 0
                watchAdGetCoins = 0
                vip = false
                vipClaimed = false
            }
            if (productChanged != 0L) {
                dirtyFlags = dirtyFlags or if (vip) 1280L else 640L
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = dirtyFlags or if (vipClaimed) 80L else 40L
            }
            if (dirtyFlags and 5L != 0L) {
                dirtyFlags = dirtyFlags or if (showCountdown) 4096L else 2048L
            }
            // Coin counts are shown as plain integers, so 30 becomes "30".
            vipGetCoinsText = vipGetCoins.toString()
            watchAdGetCoinsText = watchAdGetCoins.toString()
            // VIP users see only the claim card; others see
            // only the watch-ad card.
            adVisibility = if (vip) View.GONE else View.VISIBLE
            claimVisibility = if (vip) View.VISIBLE else View.GONE
            // Example: when vipClaimed is true, the button gets the claimed text and background
            // and the claim card is not clickable; when false, it gets the claim text and
            // background and the card is clickable.
            claimButtonText = if (vipClaimed) buyButton.resources.getString(R.string.claimed) else buyButton.resources.getString(R.string.claim)
            claimButtonBackground = AppCompatResources.getDrawable(buyButton.context,
                if (vipClaimed) R.drawable.bg_new_shop_vip_ad_gift_claimed else R.drawable.bg_new_shop_vip_ad_gift_claim)
            claimClickable = !vipClaimed
            // The string resource receives the watched count, then the maximum, for example 2 and
            // 5.
            adNumberText = subtitleView.resources
                .getString(R.string.shop_bottom_ad_number, curWatchAdNumber, maxWatchAdNumber)
            countdownVisibility = if (showCountdown) View.VISIBLE else View.GONE
        } else {
            // None of these reach a view, because the block that writes views needs the same bit 1
            // or 4.
            countdownTimeString = null
            claimButtonText = null
            claimButtonBackground = null
            vipGetCoinsText = null
            adNumberText = null
            adVisibility = 0
            countdownVisibility = 0
            watchAdGetCoinsText = null
            claimClickable = false
            claimVisibility = 0
        }
        if (dirtyFlags and 5L != 0L) {
            ViewBindingAdapter.setBackground(buyButton, claimButtonBackground)
            TextViewBindingAdapter.setText(buyButton, claimButtonText)
            cardAd.setVisibility(adVisibility)
            cardClaim.setClickable(claimClickable)
            cardClaim.setVisibility(claimVisibility)
            TextViewBindingAdapter.setText(priceView, watchAdGetCoinsText)
            TextViewBindingAdapter.setText(titleView, vipGetCoinsText)
            TextViewBindingAdapter.setText(subtitleView, adNumberText)
            TextViewBindingAdapter.setText(tvWatchAdTips, countdownTimeString)
            tvWatchAdTips.setVisibility(countdownVisibility)
        }
        if (dirtyFlags and 0x4L != 0L) {
            ViewUtils.setOnClick(cardAd, null, cardAdCallback)
            ViewUtils.setOnClick(cardClaim, null, cardClaimCallback)
            // Reapplied after the listener is attached, so whatever setOnClick does to the
            // clickable state, the claim card ends with clickable equal to !vipClaimed.
            cardClaim.setClickable(claimClickable)
            ViewUtils.setOnClick(tvWatchAdTips, null, watchAdCallback)
        }
    }

    /**
     * Ids: 1 is cardAd, 2 is tvWatchAdTips and 3 is cardClaim; with no clickHandler, each tap is
     * ignored.
     */
    override fun onClick(n: Int, view: View) {
        if (n != 1) {
            if (n != 2) {
                if (n == 3) {
                    val clickHandler = this.clickHandler
                    if (clickHandler != null) {
                        // A claim tap sends VipGetAdCoinsIntent to the fragment's view model.
                        clickHandler.fragment.viewModel.intentFlow.handle(PurchaseUiAction.VipGetAdCoinsIntent)
                    }
                }
            } else {
                val clickHandler = this.clickHandler
                if (clickHandler != null) {
                    val fragment = clickHandler.fragment
                    // A tap on the countdown text always reports the ad limit: it shows a toast
                    // and logs an order_watchad event with the fragment's source and the same
                    // message as the reason.
                    fragment.showToast(R.string.play_ad_max, 0)
                    val params = LinkedHashMap<String, String>()
                    params["source"] = fragment.source.toString()
                    params["reason"] = fragment.getString(R.string.play_ad_max)
                    AnalyticsHelper.logEvent("order_watchad", params)
                }
            }
        } else {
            val clickHandler = this.clickHandler
            if (clickHandler != null) {
                // Limit check: with current 5 and max 5, the tap shows the limit toast and logs
                // order_watchad; with no user info or no ad info, it goes straight to the ad.
                val info: UserInfo? = UserSession.getUserInfo()
                val userAdInfo: UserAdInfo? = if (info != null) info.userAdInfo else null
                val fragment = clickHandler.fragment
                if (userAdInfo != null && userAdInfo.current >= userAdInfo.max) {
                    fragment.showToast(R.string.play_ad_max, 0)
                    val params = LinkedHashMap<String, String>()
                    params["source"] = fragment.source.toString()
                    params["reason"] = fragment.getString(R.string.play_ad_max)
                    AnalyticsHelper.logEvent("order_watchad", params)
                } else {
                    val activity = fragment.requireActivity()
                    val callback = ShopAdListener(fragment)
                    // ShopAdListener receives the ad outcome for the fragment; the fragment must
                    // be attached, since requireActivity throws otherwise.
                    AdManager.mIAd.showAd(activity, callback)
                }
            }
        }
    }

    companion object {

        /**
         * Maps view ids to os slots 8 to 14 for mapBindings and is filled once, before any binding
         * is built.
         */
        val viewsWithIds: SparseIntArray

        init {
            viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.iv_or, 8)
            viewsWithIds.put(R.id.cl_watch_ad, 9)
            viewsWithIds.put(R.id.iv_coin, 10)
            viewsWithIds.put(R.id.tv_coin_unit, 11)
            viewsWithIds.put(R.id.ic_coin, 12)
            viewsWithIds.put(R.id.tv_coins, 13)
            viewsWithIds.put(R.id.tv_desc, 14)
        }
    }
}
