/*
 * One click listener serves three unrelated jobs, chosen by action. owner and extra are untyped
 * and are cast inside each branch, so passing the wrong pair fails with ClassCastException on
 * click, not at construction. The branches are: closing a guide overlay and moving on, opening one
 * of two magic-feature screens, and dismissing a permission rationale dialog.
 */
package app.ui.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsHelper
import app.databinding.HighlightBinding as GuideMaskTwoBinding
import app.model.MagicFeature
import com.pelnoren.bkfire.club.app.ui.activity.MagicRetouchChooseImageActivity
import com.pelnoren.bkfire.club.app.ui.activity.MagicStyleChangeActivity

// action 0 closes a guide overlay, 1 opens a magic feature, anything else closes the dialog and finishes the task
class MultiActionClickListener(
    private val action: Int,
    private val owner: Any,
    private val extra: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // For action 0, owner must be an ArtRoomFragment and extra the guide's binding.
                val fragment = owner as ArtRoomFragment
                val guideBinding = extra as GuideMaskTwoBinding
                val decor = fragment.requireActivity().window.decorView as ViewGroup
                decor.removeView(guideBinding.root)
                // Posting runs showGuideThree on a later main-thread pass, after the overlay has
                // been removed and this click has returned.
                fragment.binding.listTwo.post(fragment::showGuideThree)
            }

            1 -> {
                val feature = owner as MagicFeature
                // For action 1 the roles flip: owner is the feature and extra is the fragment.
                val fragment = extra as MagicRoomFragment
                // Only the change and retouch features do anything; every other feature is
                // ignored.
                when (feature) {
                    MagicFeature.MAGIC_CHANGE -> {
                        val context = fragment.requireContext()
                        val intent = Intent(context, MagicStyleChangeActivity::class.java)
                        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context
                        // that is not an Activity.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        try {
                            context.startActivity(intent, null)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        // The event is sent even when the launch failed, because the catch above
                        // swallows the error.
                        AnalyticsHelper.trackEvent("magic_change", null)
                    }

                    MagicFeature.MAGIC_RETOUCH -> {
                        val context = fragment.requireContext()
                        val intent = Intent(context, MagicRetouchChooseImageActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        try {
                            context.startActivity(intent, null)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                        AnalyticsHelper.trackEvent("magic_retouch", null)
                    }

                    else -> Unit
                }
            }

            else -> {
                // Any action other than 0 or 1 lands here and expects a rationale dialog and its
                // chain task.
                val dialog = owner as com.permissionx.guolindev.dialog.RationaleDialog
                val task = extra as com.permissionx.guolindev.request.ChainTask
                // The dialog is dismissed before the task is finished, so it is not left on
                // screen.
                dialog.dismiss()
                task.finish()
            }
        }
    }
}
