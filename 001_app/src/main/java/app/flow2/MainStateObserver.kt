/*
 * Applies VIP UI events to the main activity. These events prompt for updates, select a bottom-nav
 * item, fade a mask over the nav, dismiss pending gift or reward dialogs, and queue a daily VIP
 * reward interceptor. Update statuses 2 and 3 each have their own dialog slot on the activity
 * (firstCallbackChain, secondCallbackChain) and their own dismiss callback. Both dialogs share the
 * "UpdateDialog" tag. Status 2 shows at most once per process through SessionFlags, while status 3
 * shows whenever no status-3 dialog is already up. Statuses other than 2 and 3 are ignored.
 */
package app.flow2

import android.os.Bundle
import android.view.View
import app.imageutils.SessionFlags
import app.storage.UserSession
import app.ui.dialog.UpdateDialog
import app.ui.model.VipUiEvent
import app.util.showDialogAllowingStateLoss
import com.pelnoren.bkfire.club.app.ui.activity.MainActivity
import dialogs.VipDailyRewardInterceptor

class MainStateObserver(
    private val activity: MainActivity,
) {
    fun onChanged(value: VipUiEvent) {
        when (value) {
            is VipUiEvent.ShowUpdateDialogUiEvent -> {
                val version = value.version
                when (version.status) {
                    2 -> {
                        // Status 2 is only prompted once per process
                        if (!SessionFlags.updateDialogShown) {
                            // A null slot, or a dialog not yet created, counts as not showing.
                            val isFirstDialogShowing = activity.firstCallbackChain?.dialog?.isShowing == true

                            if (!isFirstDialogShowing) {
                                val bundle = Bundle()
                                bundle.putParcelable("version", version)
                                val firstCallback = UpdateDialog()
                                firstCallback.arguments = bundle
                                firstCallback.onDismissCallback = ResetMainRecordAdapterAction(
                                    this@MainStateObserver.activity,
                                )
                                activity.firstCallbackChain = firstCallback
                                firstCallback.showDialogAllowingStateLoss(activity.supportFragmentManager,
                                    "UpdateDialog"
                                )
                                // The flag is set after showing, so later status-2 events in this
                                // process are skipped even once the dialog has been dismissed.
                                SessionFlags.updateDialogShown = true
                            }
                        }
                    }

                    3 -> {
                        // With no session flag, each status-3 event rebuilds the dialog whenever
                        // the previous one is gone or closed.
                        val isSecondDialogShowing = activity.secondCallbackChain?.dialog?.isShowing == true

                        if (!isSecondDialogShowing) {
                            val bundle = Bundle()
                            bundle.putParcelable("version", version)
                            val secondCallback = UpdateDialog()
                            secondCallback.arguments = bundle
                            secondCallback.onDismissCallback = ResetMainSecondAdapterAction(
                                this@MainStateObserver.activity,
                            )
                            activity.secondCallbackChain = secondCallback
                            secondCallback.showDialogAllowingStateLoss(activity.supportFragmentManager,
                                "UpdateDialog"
                            )
                        }
                    }

                    else -> {}
                }
            }

            is VipUiEvent.SelectItemMenuUiEvent -> {
                // The flag is cleared before selectedItemId is set, since setting it runs the
                // bottom nav's selection listener.
                activity.isFirstLaunch = false
                activity.binding.bottomNav.selectedItemId = value.itemMenuId
            }

            is VipUiEvent.ShowNavViewMaskUiEvent -> {
                if (value.showMask) {
                    // The event's click listener is stored in both branches, so hiding the mask
                    // also replaces it.
                    activity.clickListener = value.clickListener
                    activity.binding.divider.apply {
                        // withStartAction makes the divider visible just as the 300 ms fade-in
                        // starts. Without it, a GONE divider would fade while still invisible.
                        animate().alpha(1f).setDuration(300).withStartAction {
                            visibility = View.VISIBLE
                        }.start()
                    }
                } else {
                    activity.clickListener = value.clickListener
                    activity.binding.divider.apply {
                        // withEndAction sets GONE only after alpha reaches 0, so the fade-out
                        // stays visible for its full 300 ms.
                        animate().alpha(0f).setDuration(300)
                            .withEndAction { visibility = View.GONE }
                            .start()
                    }
                }
            }

            is VipUiEvent.GetComebackGiftResult -> {
                // dismissAllowingStateLoss avoids the state-loss exception after the activity
                // saves state; clearing the field stops a second dismiss on a stale dialog.
                activity.pendingFirstTask?.dismissAllowingStateLoss()
                activity.pendingFirstTask = null
            }

            VipUiEvent.ShowVipRewardDialog -> {
                val session = UserSession
                // Example: a logged-in user with vipCoin 5 gets the interceptor added; vipCoin 0,
                // missing user info or a signed-out session adds nothing.
                if (session.isLoggedIn() && session.userInfo()?.vipCoin?.let { it > 0 } == true) {
                    activity.mDialogChain.add(VipDailyRewardInterceptor(activity, DialogResultSetterSecond(activity)))
                }
            }

            is VipUiEvent.GetVipRewardResult -> {
                // Handled the same way as the comeback gift, but on the second pending slot.
                activity.pendingSecondTask?.dismissAllowingStateLoss()
                activity.pendingSecondTask = null
            }
        }
    }
}
