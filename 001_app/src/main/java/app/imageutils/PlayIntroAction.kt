/*
 * Acts as a callback that starts composition 1 from p9.pag. It first registers a
 * SplashAnimEndListener on both the controller and its view, so that p10.pag follows when this
 * animation ends.
 */
package app.imageutils

class PlayIntroAction(
    private val controller: PagAnimationPlayer
) : () -> Unit {

    override fun invoke() {
        controller.flags = 16
        val endListener = SplashAnimEndListener(controller)
        controller.clearListeners()
        controller.addListener(endListener)
        controller.pagView.addListener(endListener)
        controller.playComposition(1, "p9.pag")
        controller.flags = 1073741840
    }

}
