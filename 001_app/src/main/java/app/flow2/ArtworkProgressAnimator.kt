package app.flow2

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import app.ui.model.ArtworkResultIntent
import com.pelnoren.bkfire.club.app.ui.activity.ArtworkResultDetailsActivity

/**
 * Handles progress animation logic and UI effects for an artwork.
 */
class ArtworkProgressAnimator(private val activity: ArtworkResultDetailsActivity) {

    /**
     * Animates the progress bar based on the generation stage.
     *
     * @param scene Current UI stage:
     * - 1: progress from 0 to 95
     * - 2: quickly fill to 100 from the current progress
     * - 4: Cancel all animations
     */
    fun animate(scene: Int) {
        // Any other scene value, 3 included, does nothing.
        when (scene) {
            1 -> {
                // Cancel any existing animations
                activity.enterAnimator?.cancel()
                // Both animators are cancelled first so two animations never drive progress at
                // once. Cancelling a still-running stage-2 animator also runs its onAnimationEnd,
                // which sends GenerateResultShow. The same happens in stage 4.
                activity.exitAnimator?.cancel()

                // Slow progress to 95% over 5 seconds
                val animator = ValueAnimator.ofInt(0, 95).apply {
                    // The bar moves linearly at about 19 points per second and holds at 95 until
                    // stage 2 runs.
                    duration = 5000L
                    interpolator = LinearInterpolator()
                    // Each frame's value becomes the progress shown by the view model's state.
                    addUpdateListener {
                        activity.viewModel.intentDispatcher.handle(
                            ArtworkResultIntent.UpdateGenerateProgress(it.animatedValue as Int)
                        )
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // Notify view model that the progress animation has started
                            val startGenerating = ArtworkResultIntent.AnimStarted
                            // AnimStarted is sent as soon as start() runs, since there is no
                            // start delay.
                            activity.viewModel.intentDispatcher.handle(startGenerating)
                        }

                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                // Stored so later stages can cancel it.
                activity.enterAnimator = animator
                animator.start()
            }

            2 -> {
                // Animate quickly to 100% from current progress
                activity.enterAnimator?.cancel()
                activity.exitAnimator?.cancel()

                // Starts from the progress already in the UI state to avoid a visible jump. For
                // example, 60 fills the remaining 40 points in 1500 ms.
                val currentProgress = activity.viewModel.stateFlow.value.generateUiState.generateProgress
                val animator = ValueAnimator.ofInt(currentProgress, 100).apply {
                    duration = 1500L  // Short duration
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener {
                        activity.viewModel.intentDispatcher.handle(
                            ArtworkResultIntent.UpdateGenerateProgress(it.animatedValue as Int)
                        )
                    }
                    addListener(object : Animator.AnimatorListener {
                        // GenerateResultShow is sent on a normal finish and also on cancel, because
                        // cancel() ends the animator too.
                        override fun onAnimationEnd(animation: Animator) {
                            // Notify view model that animation has finished
                            val endGenerating = ArtworkResultIntent.GenerateResultShow
                            activity.viewModel.intentDispatcher.handle(endGenerating)
                        }

                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }
                // Stored so a repeat of stage 1 or 2, or stage 4, can cancel it.
                activity.exitAnimator = animator
                animator.start()
            }

            4 -> {
                // Cancel all running animations immediately
                activity.enterAnimator?.cancel()
                activity.exitAnimator?.cancel()
            }
        }
    }
}
