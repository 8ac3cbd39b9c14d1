/*
 * Binds the subscription-success dialog's views to a UserInfo, a DismissListener and a coin count.
 * setUserInfo, setPageState and setCount mark bits 1, 2 and 4, and invalidateAll marks bit 8.
 * executeBindings refreshes two groups. The mask 9 (user info or invalidate-all) drives the email
 * group's visibility and the expiry text. The mask 12 (count or invalidate-all) drives the coin
 * text and its visibility. Bit 8 alone attaches the two click handlers, and bit 2 updates no view
 * because onClick reads pageState at click time.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.context.AppContextHolder
import app.lifecycle2.ViewUtils
import app.ui.dialog.SubscribeSuccessDialog
import app.util.DateUtils
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.UserInfo
import com.pelnoren.bkfire.club.app.ui.activity.BindEmailActivity
import com.pelnoren.bkfire.club.framework.bus.FlowBus
import com.google.android.material.textview.MaterialTextView

/**
 * Slots 3, 5, 2 and 1 go to the parent binding, slot 4 is the Group and slot 0 is the root layout.
 */
class SubscribeSuccessBinding private constructor(
    root: View,
    bindingComponent: DataBindingComponent?,
    os: Array<Any?>
) : UserInfoBinding(bindingComponent, root,
    os[3] as MaterialTextView,
    os[5] as MaterialTextView,
    os[2] as MaterialTextView,
    os[1] as TextView
), ClickListener.ClickHandler {
    val group: Group
    val mCallback6: ClickListener?
    val mCallback5: ClickListener?

    // bit 1: userInfo, bit 2: pageState, bit 4: count, bit 8: invalidate all
    var mDirtyFlags: Long = -1L

    /**
     * Ids 108, 19 and 23 select userInfo, pageState and count; any other id returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return when (variableId) {
            108 -> {
                setUserInfo(variable as UserInfo?)
                true
            }
            19 -> {
                setPageState(variable as SubscribeSuccessDialog.DismissListener?)
                true
            }
            23 -> {
                setCount(variable as Int)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun setPageState(pageState: SubscribeSuccessDialog.DismissListener?) {
        this.pageState = pageState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setCount(count: Int) {
        this.count = count
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(23)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var j: Long
        var userExpiredDate: String?
        var emailVisibility: Int
        var recommendVisibility: Int
        var value: Int

        synchronized(this) {
            j = mDirtyFlags
            mDirtyFlags = 0
        }

        // Fields are read outside the lock, so each pass uses whatever values the setters last
        // stored.
        val info = userInfo
        value = count

        emailVisibility = 0
        if (j and 9L != 0L) {
            // A null info or an empty email shows the group; any email hides it.
            val isEmpty = TextUtils.isEmpty(info?.email)
            if (j and 9L != 0L) {
                j = j or if (isEmpty) 128L else 64L
            }

            emailVisibility = if (isEmpty) View.VISIBLE else View.GONE
            // expireTime is multiplied by 1000 to turn seconds into milliseconds, so 1000 becomes
            // 1,000,000. A null info or a null time passes 0.
            userExpiredDate = DateUtils.formatDate(
                (info?.expireTime ?: 0L) * 1000L,
                "MM/dd/yyyy HH:mm"
            )
        } else {
            userExpiredDate = null
        }

        recommendVisibility = 0
        var resultString: String? = null
        // Example: a count of 5 makes the text visible with add_coins formatted with 5, while a
        // count of 0 or less formats the same string but sets the text to GONE.
        if (j and 12L != 0L) {
            val recommend = value > 0

            resultString = statusText.run {
                resources.getString(R.string.add_coins, value)
            }

            if (j and 12L != 0L) {
                j = j or if (recommend) 32L else 16L
            }
            recommendVisibility = if (recommend) View.VISIBLE else View.GONE
        }

        // Click handlers are attached only on an invalidate-all pass.
        if (j and 8L != 0L) {
            ViewUtils.setOnClick(nameText, null, mCallback5)
            ViewUtils.setOnClick(levelText, null, mCallback6)
        }

        if (j and 9L != 0L) {
            this.group.visibility = emailVisibility
            this.valueText.text = this.valueText.run {
                context.getString(
                    R.string.subscribe_success_expire_time,
                    userExpiredDate
                )
            }
        }

        if (j and 12L != 0L) {
            TextViewBindingAdapter.setText(statusText, resultString)
            statusText.visibility = recommendVisibility
        }
    }

    override fun onClick(i: Int, w: View?) {
        when (i) {
            // Callback 1 is wired to nameText; it opens BindEmailActivity, records the event and
            // dismisses the dialog.
            1 -> {
                val pageState = this.pageState ?: return

                with(pageState.dialog) {
                    val context = requireContext()
                    val intent = Intent(context, BindEmailActivity::class.java).apply {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (context !is Activity) {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }

                    // The event is recorded and the dialog dismissed even when startActivity threw
                    // ActivityNotFoundException.
                    AnalyticsHelper.trackEvent("order_success_bindemail", null)
                    dismissAllowingStateLoss()
                }
            }

            // Callback 2 is wired to levelText; it posts the reward event on the app scope and
            // then dismisses the dialog.
            2 -> {
                val pageState = this.pageState ?: return
                FlowBus.postLaunch(AppContextHolder.appScope, "event_get_vip_reward", true)
                pageState.dialog.dismissAllowingStateLoss()
            }
        }
    }

    override fun setUserInfo(info: UserInfo?) {
        userInfo = info
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(108)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 8 replaces pending bits; 8 matches both the 9 and the 12 masks, so every
            // view group is refreshed.
            mDirtyFlags = 8
        }
        super.requestRebind()
    }

    init {
        nameText.tag = null
        levelText.tag = null
        (os[0] as ConstraintLayout).tag = null
        group = os[4] as Group
        group.tag = null
        statusText.tag = null
        valueText.tag = null
        setRootTag(root)
        // Callback 2 goes to levelText and callback 1 to nameText, matching the branches in
        // onClick.
        mCallback6 = ClickListener(this, 2)
        mCallback5 = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray().apply {
                // Slots 6 through 9 are mapped by id but not held by this binding.
                put(R.id.tv_title, 6)
                put(R.id.tv_message, 7)
                put(R.id.tv_bind_email_tips, 8)
                put(R.id.iv_logo, 9)
            }
        }
    }

    /**
     * Ten slots, 0 through 9, match the indices read by the private constructor.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        root,
        bindingComponent,
        ViewDataBinding.mapBindings(
            bindingComponent,
            root,
            10,
            null as ViewDataBinding.IncludedLayouts?,
            sViewsWithIds
        )
    )
}
