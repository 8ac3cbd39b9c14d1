/*
 * Turns service events from the magic creation flow into UI work. A stop event shows a failed
 * dialog, a start event launches MagicResultService with the result id, an error event starts a
 * slow 0 to 95 progress run, and a restart event finishes the bar to 100. The activity holds two
 * animators, primary for the slow run and secondary for the finish. Only the finishing animator
 * gets MagicCreatingAnimatorListener.
 */
package app.flow2

import android.animation.ValueAnimator
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.ui.dialog.ArtworkFailedDialog
import app.ui.model.ServiceUiEvent
import app.util.dpToPx
import app.util.showDialogAllowingStateLoss
import com.pelnoren.bkfire.club.app.service.MagicResultService
import com.pelnoren.bkfire.club.app.ui.activity.MagicCreatingActivity

class MagicCreatingStateCollector(private val activity: MagicCreatingActivity) {
    suspend fun collect(event: ServiceUiEvent) {
        if (event == ServiceUiEvent.ServiceStopUiEvent) {
            val serviceStopDialog = ArtworkFailedDialog.newInstance(2)
            serviceStopDialog.showDialogAllowingStateLoss(activity.supportFragmentManager, "ArtworkFailedDialog")
        } else if (event is ServiceUiEvent.StartServiceUiEvent) {
            val serviceIntent = Intent(activity, MagicResultService::class.java)
            // The service reads the result id from the "magic_id" extra.
            serviceIntent.putExtra("magic_id", event.resultId)
            activity.startService(serviceIntent)
        } else if (event == ServiceUiEvent.ServiceErrorUiEvent) {
            // Stop both runs before starting over. The secondary's listeners are removed before it
            // is cancelled, so the cancel does not reach MagicCreatingAnimatorListener.
            activity.primaryAnimator?.cancel()
            activity.secondaryAnimator?.removeAllListeners()
            activity.secondaryAnimator?.cancel()
            // 310dp in pixels is the bar width at full progress, and the update listener scales
            // against it.
            val parentW = activity.dpToPx(310f)
            val animator = ValueAnimator.ofInt(0, 95).apply {
                duration = 5_000L
                interpolator = LinearInterpolator()
                addUpdateListener(ProgressAnimationListener3(activity, parentW))
            }
            // Keeping the slow run here lets a later restart event read its progress and cancel
            // it.
            activity.primaryAnimator = animator
            animator.start()
        } else if (event == ServiceUiEvent.ServiceRestartUiEvent) {
            // Continue from where the running progress animation stopped, or from 95 if none is running.
            val currentProgress = activity.primaryAnimator?.takeIf { it.isRunning }?.let { p ->
                val progress = p.animatedValue as Int
                p.cancel()
                progress
            } ?: 95

            val parentW = activity.dpToPx(310f)
            // Example: if the slow run is at 60, this animates 60 to 100 over 1.5 s. If the run
            // already reached 95 or never started, it animates 95 to 100.
            ValueAnimator.ofInt(currentProgress, 100).apply {
                duration = 1500L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(ProgressWidthUpdater(activity, parentW))
                addListener(MagicCreatingAnimatorListener(activity))
                // Storing the animator lets a later error event cancel it.
                activity.secondaryAnimator = this
            }.start()
        }
    }
}
