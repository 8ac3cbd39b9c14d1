/*
 * Turns result-service UI events into actions on the artwork-creating activity: an idle event
 * shows the failure dialog, a start event launches ArtResultService for the given artwork, a ready
 * event runs a 5-second linear progress run from 0 to 95, and a success event eases the bar on to
 * 100 in 1.5 seconds. The activity holds two animator slots, progressAnimator and pulseAnimator,
 * which this observer both reads and replaces. The ready branch cancels both slots before storing
 * its new animator in progressAnimator. The success branch reads that animator's current value, so
 * ready is expected to arrive before success.
 */
package app.flow2

import android.animation.ValueAnimator
import android.content.Intent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.ui.dialog.ArtworkFailedDialog
import app.ui.model.ResultServiceUiEvent
import app.util.dpToPx
import app.util.showDialogAllowingStateLoss
import com.pelnoren.bkfire.club.app.service.ArtResultService
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkCreatingActivity

class ArtworkStatusObserver(
    private val activity: ArtworkCreatingActivity,
) {
    fun onChanged(value: ResultServiceUiEvent) {
        when (value) {
            ResultServiceUiEvent.ResultServiceIdleUiEvent -> {
                val artworkFailedDialog = ArtworkFailedDialog.newInstance(1)
                artworkFailedDialog.showDialogAllowingStateLoss(activity.supportFragmentManager, "ArtworkFailedDialog")
            }
            is ResultServiceUiEvent.StartResultServiceUiEvent -> {
                val intent = Intent(activity, ArtResultService::class.java)
                // The service receives the artwork id, the fixed "new" inlet and the activity's
                // free flag as extras.
                intent.putExtra("artwork_id", value.resultId)
                intent.putExtra("inlet", "new")
                intent.putExtra("free", activity.isFree)
                activity.startService(intent)
            }
            ResultServiceUiEvent.ResultServiceReadyUiEvent -> {
                activity.progressAnimator?.cancel()
                // Listeners are removed first because cancel() still calls onAnimationCancel and
                // onAnimationEnd on them, which would let an earlier success run's
                // ArtworkCreatingAnimListener fire.
                activity.pulseAnimator?.removeAllListeners()
                activity.pulseAnimator?.cancel()
                // 310dp converted to pixels is the full bar length handed to the update listener.
                val maxProgressPx = activity.dpToPx(310f)
                val creatingAnim = ValueAnimator.ofInt(0, 95).apply {
                    duration = 5000
                    interpolator = LinearInterpolator()
                    addUpdateListener(ProgressAnimationListener2(activity, maxProgressPx))
                }
                activity.progressAnimator = creatingAnim
                creatingAnim.start()
            }
            is ResultServiceUiEvent.StartSuccessAnimUiEvent -> {
                // If the creating run is still going, for example at 60, the success run animates
                // 60 to 100 after cancelling it; if it has finished or never started, the run
                // starts at 95. The cast to Int holds because the run was built with ofInt.
                val fallBackProgress = if (activity.progressAnimator?.isRunning == true) {
                    val currentProgress = (activity.progressAnimator as ValueAnimator).animatedValue as Int
                    activity.progressAnimator?.cancel()
                    currentProgress
                } else 95
                val maxProgressPx = activity.dpToPx(310f)
                val successAnim = ValueAnimator.ofInt(fallBackProgress, 100).apply {
                    duration = 1500
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener(ProgressAnimationListener(activity, maxProgressPx))
                    addListener(ArtworkCreatingAnimListener(activity))
                }
                // Keeping it in pulseAnimator lets a later ready event strip its listeners and
                // cancel it.
                activity.pulseAnimator = successAnim
                successAnim.start()
            }
        }
    }
}
