/*
 * Drives the generate progress shown on the magic details screen from a stage number by starting,
 * finishing or stopping progress animators that the activity holds, with each animator frame sent
 * to the view model as a progress intent. Every handled stage first cancels both held animators,
 * so a new run never overlaps one started here; stages other than 1, 3 and 4 change nothing.
 */
package app.flow2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.ui.model.MagicDetailUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

class MagicDetailsAnimationRunner(
    private val activity: MagicDetailsActivity,
) {
    /** Each animated value is sent to the view model as the generate progress. */
    private val progressListener = ValueAnimator.AnimatorUpdateListener {
        activity.viewModel.intents.handle(MagicDetailUiAction.UpdateGenerateProgressUiIntent(it.animatedValue as Int))
    }

    suspend operator fun invoke(uiHandlerStage: Int) {
        when (uiHandlerStage) {
            // Stage 4 only stops both animators, leaving the progress wherever it stopped.
            4 -> {
                activity.progressAnimator?.cancel()
                activity.completeAnimator?.cancel()
            }
            1 -> {
                activity.progressAnimator?.cancel()
                activity.completeAnimator?.cancel()
                // A linear run from 0 to 95 over 5000 ms adds about 19 progress points per second;
                // it stops short of 100, leaving the last stretch to stage 3.
                val animator = ValueAnimator.ofInt(0, 95).apply {
                    duration = 5000L
                    interpolator = LinearInterpolator()
                }
                animator.addUpdateListener(progressListener)
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) = Unit
                    override fun onAnimationEnd(animation: Animator) = Unit
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) {
                        activity.viewModel.intents.handle(MagicDetailUiAction.GenerateAnimStartedUiIntent)
                    }
                })
                activity.progressAnimator = animator
                animator.start()
            }
            3 -> {
                activity.progressAnimator?.cancel()
                activity.completeAnimator?.cancel()
                // The finishing run starts from the progress the view model currently holds, so
                // after a full stage 1 run it animates 95 to 100 in 1500 ms, easing in and out.
                val animator = ValueAnimator.ofInt(activity.viewModel.stateFlow.value.generateUiState.generateProgress, 100).apply {
                    duration = 1500L
                    interpolator = AccelerateDecelerateInterpolator()
                }
                animator.addUpdateListener(progressListener)
                animator.addListener(object : Animator.AnimatorListener {
                    private var cancelled = false
                    override fun onAnimationCancel(animation: Animator) {
                        cancelled = true
                    }
                    // Android also calls this after cancel, so a cancelled run skips the
                    // result intent.
                    override fun onAnimationEnd(animation: Animator) {
                        if (!cancelled) {
                            activity.viewModel.intents.handle(MagicDetailUiAction.GenerateResultShowUiIntent)
                        }
                    }
                    override fun onAnimationRepeat(animation: Animator) = Unit
                    override fun onAnimationStart(animation: Animator) = Unit
                })
                activity.completeAnimator = animator
                animator.start()
            }
        }
    }
}
