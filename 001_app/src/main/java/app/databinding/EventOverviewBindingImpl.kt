/*
 * Binds a dialog's four clickable views to callbacks that open the task center, open the shop tab,
 * open the Christmas details screen, or close the dialog. The item variable holds the dialog
 * itself and is read only when a click arrives, so setting it changes no view. The click listeners
 * are attached once, on the full rebind that invalidateAll requests. Each navigating branch logs
 * an event_overviewgo analytics event with its event type and then dismisses the dialog.
 */
package app.databinding

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsHelper
import app.binding.ClickListener
import app.dialog2.ChristmasEventDialog
import app.lifecycle2.ViewUtils
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import com.pelnoren.bkfire.club.app.ui.activity.TaskCenterActivity
import com.pelnoren.bkfire.club.christmas.ui.activity.ChristmasDetailsActivity
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

class EventOverviewBindingImpl : ListItemBinding, ClickListener.ClickHandler {
    // views
    @JvmField
    val ivBanner: ShapeableImageView

    // callbacks
    @JvmField
    val offerCallback: ClickListener

    @JvmField
    val christmasCallback: ClickListener

    @JvmField
    val closeCallback: ClickListener

    @JvmField
    val taskCallback: ClickListener

    /**
     * Bit 0x1 marks the item and 0x2 a full rebind. executeBindings acts only on 0x2.
     */
    @JvmField
    var dirtyFlags: Long = -0x1

    /**
     * Maps seven slots. Tagged views fill slots 0 to 4, and the two ids in sViewsWithIds fill 5
     * and 6.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?)
            : this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null,
        sViewsWithIds))

    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>)
            : super(bindingComponent, view, bindings[6] as MaterialTextView?, bindings[3] as View?, bindings[2] as View?, bindings[1] as View?) {
        val ivContentBg = bindings[5] as ShapeableImageView?
        (bindings[0] as ConstraintLayout).tag = null
        ivBanner = bindings[4] as ShapeableImageView
        ivBanner.tag = null
        startIcon.tag = null
        endIcon.tag = null
        bottomDivider.tag = null
        setRootTag(view)
        // listeners
        offerCallback = ClickListener(this, 2)
        christmasCallback = ClickListener(this, 3)
        closeCallback = ClickListener(this, 4)
        taskCallback = ClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only variable id 19 is accepted; any other id returns false.
        if (19 == variableId) {
            setItem(variable as ChristmasEventDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setItem(item: ChristmasEventDialog?) {
        this.item = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    /**
     * When item is null, every branch does nothing.
     */
    override fun handleCallback(index: Int, view: View?) {
        val item = item
        when (index) {
            1 -> {
                if (item != null) {
                    // requireContext throws if the dialog is not attached to a context.
                    val context = item.requireContext()
                    val intent = Intent(context, TaskCenterActivity::class.java)
                    // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                    // activity.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        // A missing activity is only printed. The event is still logged and the
                        // dialog still dismissed.
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("event_overviewgo", mapOf(Pair("eventtype", "task")))
                    // dismissAllowingStateLoss still dismisses after the host has saved its state,
                    // where plain dismiss would throw.
                    item.dismissAllowingStateLoss()
                }
            }
            2 -> {
                if (item != null) {
                    val context = item.requireContext()
                    // Opens MainActivity on the shop tab through its launcher.
                    MainActivity.ActivityLauncher.launchWithTab(context, R.id.shop, 1001)
                    AnalyticsHelper.logEvent("event_overviewgo", mapOf(Pair("eventtype", "offer")))
                    item.dismissAllowingStateLoss()
                }
            }
            3 -> {
                if (item != null) {
                    val context = item.requireContext()
                    val intent = Intent(context, ChristmasDetailsActivity::class.java)
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    try {
                        context.startActivity(intent, null)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    AnalyticsHelper.logEvent("event_overviewgo", mapOf(Pair("eventtype", "competition")))
                    item.dismissAllowingStateLoss()
                }
            }
            4 -> {
                // The close branch only dismisses and logs no analytics.
                item?.dismissAllowingStateLoss()
                return
            }
        }
    }

    public override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // Example wiring: the banner closes (4), the start icon opens Christmas details (3), the
        // end icon opens the shop (2) and the bottom divider opens the task center (1).
        if (dirtyFlags and 0x2 != 0L) {
            ViewUtils.bindClick(ivBanner, null, closeCallback)
            ViewUtils.bindClick(startIcon, null, christmasCallback)
            ViewUtils.bindClick(endIcon, null, offerCallback)
            ViewUtils.bindClick(bottomDivider, null, taskCallback)
        }
    }

    companion object {
        /**
         * Ids for views without a binding tag, each with its slot in the seven-entry array.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray? = {
            SparseIntArray().apply {
                put(R.id.iv_content_bg, 5)
                put(R.id.tv_event_time, 6)
            }
        }()
    }
}
