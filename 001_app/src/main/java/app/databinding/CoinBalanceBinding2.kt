/*
 * Binds a coin-balance view state to a dialog layout and routes taps on its rows, hint icons and
 * button to a callback that owns the dialog. The setters record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, formats the coin counts and countdown, and writes them to the views. Click listeners are
 * attached only on a full invalidation pass, and each carries a numeric id that the private
 * onClick maps to navigation, a hint popup or a subscribe dialog. Taps are ignored while no
 * handler is set.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import app.binding.ClickListener
import app.analytics.AnalyticsHelper
import app.lifecycle2.ViewUtils
import app.ui.dialog.CoinBalanceDialog
import app.ui.dialog.SubscribeDialog
import app.ui.model.CoinBalanceUiState
import app.ui.model.FreeCoinCountdownState
import app.util.dpToPx
import app.util.showDialogAllowingStateLoss

/**
 * localFields holds the views found by mapBindings, indexed by binding slot. Slots 2, 3, 5 and 7
 * go to the parent constructor, and init reads slots 0, 1, 4, 6, 8, 9 and 10.
 */
class CoinBalanceBinding2 private constructor(
    component: DataBindingComponent?,
    root: View,
    localFields: Array<Any?>
) : UserProfileBinding(
    component,
    root,
    localFields[5] as ShapeableImageView,
    localFields[2] as ShapeableImageView,
    localFields[7] as MaterialTextView,
    localFields[3] as MaterialTextView
), ClickListener.ClickHandler {
    /**
     * There is one ClickListener per clickable view, and each carries the id that onClick switches
     * on. They are created in init and attached to their views in executeBindings when bit 2 is
     * set.
     */
    val mCallback1: ClickListener?

    val mCallback3: ClickListener?

    val mCallback4: ClickListener?

    val mCallback6: ClickListener?

    val mCallback2: ClickListener?

    val mCallback5: ClickListener?

    // bit 0: viewState, bit 1: handler, bit 2: first binding
    var mDirtyFlags = -1L

    val rowPermanent: ConstraintLayout
    val subscribeButton: MaterialButton
    val rowPermanentCard: ConstraintLayout
    val countdownText: MaterialTextView
    val rowFree: ConstraintLayout
    val vipGifText: MaterialTextView

    /**
     * Scans root for 17 binding slots. sViewsWithIds places views that have ids but no binding
     * expressions in slots 11 to 16, so the array covers them as well.
     */
    constructor(
        root: View,
        bindingComponent: DataBindingComponent?
    ) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            17,
            null,
            sViewsWithIds
        )
    ) {
    }

    init {
        // Each bound view's tag is cleared so the binding markers set from the layout do not stay
        // on the views.
        freeHintIcon.tag = null

        permanentHintIcon.tag = null

        (localFields[0] as FrameLayout).tag = null

        rowPermanent = localFields[1] as ConstraintLayout
        rowPermanent.tag = null

        subscribeButton = localFields[10] as MaterialButton
        subscribeButton.tag = null

        rowPermanentCard = localFields[4] as ConstraintLayout
        rowPermanentCard.tag = null

        countdownText = localFields[6] as MaterialTextView
        countdownText.tag = null

        rowFree = localFields[8] as ConstraintLayout
        rowFree.tag = null

        vipGifText = localFields[9] as MaterialTextView
        vipGifText.tag = null

        freeCoinText.tag = null
        permanentCoinText.tag = null
        // Registers this binding on the root view so it can be found from that view later.
        setRootTag(root)

        // The second argument is the id passed back to onClick: 1 is rowPermanent, 2 is
        // permanentHintIcon, 3 is rowPermanentCard, 4 is freeHintIcon, 5 is rowFree and 6 is
        // subscribeButton.
        mCallback1 = ClickListener(this, 1)
        mCallback3 = ClickListener(this, 3)
        mCallback4 = ClickListener(this, 4)
        mCallback6 = ClickListener(this, 6)
        mCallback2 = ClickListener(this, 2)
        mCallback5 = ClickListener(this, 5)
        // Leaves only bit 2 set. The first executeBindings therefore attaches the listeners and,
        // because mask 5 includes bit 2, also writes the texts, using zeros while viewState is
        // null.
        invalidateAll()
    }

    /**
     * Reads the handler at tap time, so a handler set after binding is still used. A tap that
     * arrives while the handler is null does nothing.
     */
    override fun onClick(id: Int, v: View) {
        val handler = this.handler
        if (handler != null) {
            onClick(id, handler, v)
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewState = this.viewState
        // Mask 5 means bit 0 (viewState changed) or bit 2 (full invalidation). When neither is
        // set, the values below stay null or zero and the text writes are skipped.
        val viewStateDirty = dirtyFlags and 5L
        val localizedFree: String?
        val localizedVipGift: String?
        val countdownStateCountdownString0: String?
        val onlyLeftDrawableId: Drawable?
        val countdownTextColor: Int
        val localizedPermanent: String?
        val countdownStateVisibility0: Int
        if (viewStateDirty != 0L) {
            val permanentCoin: Int
            val countdownState: FreeCoinCountdownState?
            val freeCoin: Int
            val vipRewardCoin: Int
            // A null viewState falls back to counts of 0 and no countdown, so each row still shows
            // a formatted zero.
            if (viewState != null) {
                permanentCoin = viewState.permanentCoin
                countdownState = viewState.countdownState
                freeCoin = viewState.freeCoin
                vipRewardCoin = viewState.vipRewardCoin
            } else {
                countdownState = null
                vipRewardCoin = 0
                permanentCoin = 0
                freeCoin = 0
            }
            // Permanent and free counts share one format string and differ only in the number
            // passed as its argument.
            localizedPermanent = permanentCoinText.resources.getString(
                R.string.cost_coins_number,
                permanentCoin
            )
            localizedFree = freeCoinText.resources.getString(
                R.string.cost_coins_number,
                freeCoin
            )
            localizedVipGift = vipGifText.resources.getString(
                R.string.coin_balance_vip_gif_body,
                vipRewardCoin
            )
            val onlyLeft: Boolean
            val show: Boolean
            // A null countdownState gives no text, onlyLeft false and show false. The countdown
            // then keeps the icon and the 80ffffff colour and is made invisible.
            if (countdownState != null) {
                onlyLeft = countdownState.onlyLeft
                countdownStateCountdownString0 = countdownState.countdownString
                show = countdownState.show
            } else {
                countdownStateCountdownString0 = null
                show = false
                onlyLeft = false
            }
            if (viewStateDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (onlyLeft) 272L else 136L)
            }
            if ((dirtyFlags and 5L) != 0L) {
                dirtyFlags = dirtyFlags or (if (show) 64L else 32L)
            }
            // When onlyLeft is true, the start drawable is removed and the text uses color_ee0064.
            // Otherwise the countdown icon is shown and color_80ffffff is used.
            onlyLeftDrawableId = if (onlyLeft) null
            else AppCompatResources.getDrawable(countdownText.context, R.drawable.coin_balance_countdown_ic)
            countdownTextColor = ViewDataBinding.getColorFromResource(
                countdownText,
                if (onlyLeft) R.color.color_ee0064 else R.color.color_80ffffff
            )
            // View.INVISIBLE, not GONE, so a hidden countdown still keeps its
            // space in the layout.
            countdownStateVisibility0 = if (show) View.VISIBLE else View.INVISIBLE
        } else {
            localizedVipGift = null
            onlyLeftDrawableId = null
            localizedPermanent = null
            localizedFree = null
            countdownStateCountdownString0 = null
            countdownTextColor = 0
            countdownStateVisibility0 = 0
        }
        // Bit 2 is set only by invalidateAll, so listeners are attached once per full invalidation
        // and not on every view-state change.
        if ((dirtyFlags and 4L) != 0L) {
            ViewUtils.setOnClick(freeHintIcon, null, mCallback4)
            ViewUtils.setOnClick(permanentHintIcon, null, mCallback2)
            ViewUtils.setOnClick(rowPermanent, null, mCallback1)
            ViewUtils.setOnClick(subscribeButton, null, mCallback6)
            ViewUtils.setOnClick(rowPermanentCard, null, mCallback3)
            ViewUtils.setOnClick(rowFree, null, mCallback5)
        }
        // All view writes happen together here, after every value has been computed.
        if ((dirtyFlags and 5L) != 0L) {
            TextViewBindingAdapter.setDrawableStart(countdownText, onlyLeftDrawableId)
            TextViewBindingAdapter.setText(countdownText, countdownStateCountdownString0)
            countdownText.setTextColor(countdownTextColor)
            countdownText.setVisibility(countdownStateVisibility0)
            TextViewBindingAdapter.setText(vipGifText, localizedVipGift)
            TextViewBindingAdapter.setText(freeCoinText, localizedFree)
            TextViewBindingAdapter.setText(permanentCoinText, localizedPermanent)
        }
    }

    /**
     * Any set bit, including the initial all-ones value, counts as pending.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces every bit with bit 2 rather than adding to them. The view-state values are still
     * rewritten, because mask 5 covers bit 2.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }

    /**
     * No observable fields are bound, so field changes never cause a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Accepts id 106 as the view state and id 19 as the handler. Any other id returns false, which
     * tells the caller that the variable does not belong to this layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (106 == variableId) {
            setViewState(variable as CoinBalanceUiState?)
        } else {
            if (19 != variableId) {
                return false
            }
            setHandler(variable as CoinBalanceDialog.CoinBalanceDialogCallback?)
        }
        return true
    }

    /**
     * The views change only when executeBindings runs after requestRebind, not inside this setter.
     */
    override fun setViewState(viewState: CoinBalanceUiState?) {
        this.viewState = viewState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(106)
        super.requestRebind()
    }

    override fun setHandler(handler: CoinBalanceDialog.CoinBalanceDialogCallback?) {
        this.handler = handler
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * Handles the tap for the view with the given id. Each branch works through the
     * CoinBalanceDialog held by the handler.
     */
    private fun onClick(id: Int, handler: CoinBalanceDialog.CoinBalanceDialogCallback, v: View) {
        when (id) {
            // The subscribe button only dismisses the dialog.
            6 -> handler.dialog.dismissAllowingStateLoss()

            3 -> {
                val dialog: CoinBalanceDialog = handler.dialog
                val context: Context = dialog.requireContext()
                val intent: Intent = Intent(context, TaskCenterActivity::class.java)
                // A launch flag is added when the context is not an Activity. An Activity context
                // starts the intent unchanged.
                if (context !is Activity) {
                    intent.addFlags(268435456)
                }
                // If no activity resolves the intent, the exception is printed and the code goes
                // on to track the event and dismiss the dialog.
                try {
                    context.startActivity(intent, null)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                AnalyticsHelper.trackEvent("coindetail_task", null)
                dialog.dismissAllowingStateLoss()
            }

            1 -> {
                val dialog: CoinBalanceDialog = handler.dialog
                val context: Context = dialog.requireContext()
                // Opens MainActivity on the R.id.shop destination, passing 5, then tracks the
                // event and dismisses the dialog.
                MainActivity.start(context, R.id.shop, 5)
                AnalyticsHelper.trackEvent("coindetail_shop", null)
                dialog.dismissAllowingStateLoss()
            }

            4 -> {
                val dialog: CoinBalanceDialog = handler.dialog
                // Inflates the popup layout with no parent and without attaching it, so the view
                // belongs only to the PopupWindow.
                val popupBinding: ContentTextBinding = ViewDataBinding.inflateInternal(
                    dialog.layoutInflater, R.layout.coin_balance_coin_hint_popup_window, null, false,
                    DataBindingUtil.getDefaultComponent()
                )
                popupBinding.contentView.setText(
                    dialog.getString(
                        R.string.coin_balance_free_hint_body
                    )
                )
                val view: View = popupBinding.root
                val popupWindow: PopupWindow = PopupWindow(dialog.requireContext())
                // A transparent background, so only the inflated layout is drawn.
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                popupWindow.setContentView(view)
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.isFocusable = true
                // Measuring with zero specs (unspecified) gives the popup its natural size before
                // it is shown. The position below depends on that size.
                view.measure(0, 0)
                val location: IntArray = IntArray(2)
                dialog.binding.freeHintIcon.getLocationOnScreen(location)
                val left = location[0]
                // Centres the popup over the icon. For an icon at left 100 that is 40 wide, and a
                // popup 120 wide, x = 20 + 100 - 60 = 60.
                val x = dialog.binding.freeHintIcon.width / 2 + left - view.measuredWidth / 2
                // Puts the popup's bottom edge at the icon's top, then lifts it by a further 6dp.
                val top = location[1] - view.measuredHeight
                val context: Context = dialog.requireContext()
                val y = top - context.dpToPx(6.0f)
                popupWindow.showAtLocation(dialog.binding.freeHintIcon, Gravity.NO_GRAVITY, x, y)
            }

            // Same popup as id 4, but anchored to permanentHintIcon and showing the permanent hint
            // text.
            2 -> {
                val dialog: CoinBalanceDialog = handler.dialog
                val popupBinding: ContentTextBinding = ViewDataBinding.inflateInternal(
                    dialog.layoutInflater, R.layout.coin_balance_coin_hint_popup_window, null, false,
                    DataBindingUtil.getDefaultComponent()
                )
                popupBinding.contentView.setText(
                    dialog.getString(
                        R.string.coin_balance_permanent_hint_body
                    )
                )
                val view: View = popupBinding.root
                val popupWindow: PopupWindow = PopupWindow(dialog.requireContext())
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                popupWindow.setContentView(view)
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.isFocusable = true
                view.measure(0, 0)
                val location: IntArray = IntArray(2)
                dialog.binding.permanentHintIcon.getLocationOnScreen(location)
                val left = location[0]
                val x = dialog.binding.permanentHintIcon.width / 2 + left - view.measuredWidth / 2
                val top = location[1] - view.measuredHeight
                val context: Context = dialog.requireContext()
                val y = top - context.dpToPx(6.0f)
                popupWindow.showAtLocation(dialog.binding.permanentHintIcon, Gravity.NO_GRAVITY, x, y)
            }

            5 -> {
                val subscribeDialog: SubscribeDialog = SubscribeDialog.newInstance(212)
                val dialog: CoinBalanceDialog = handler.dialog
                // Uses the activity's fragment manager, so the new dialog is not tied to this
                // dialog, which is dismissed right after.
                val supportFragmentManager = dialog.requireActivity().supportFragmentManager
                subscribeDialog.showDialogAllowingStateLoss(supportFragmentManager, "subscribeDialog")
                AnalyticsHelper.trackEvent("coindetail_pro", null)
                dialog.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * Maps the ids of views without bindings to slots 11 to 16, past the bound slots 0 to 10.
         */
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.tv_permanent_title, 11)
            sViewsWithIds.put(R.id.barrier_permanent_title, 12)
            sViewsWithIds.put(R.id.iv_permanent_nav, 13)
            sViewsWithIds.put(R.id.tv_free_title, 14)
            sViewsWithIds.put(R.id.barrier_free_title, 15)
            sViewsWithIds.put(R.id.iv_free_nav, 16)
        }
    }
}
