/*
 * Runs when the intro animation ends. It detaches itself from both the controller and the view,
 * then starts composition 0 from p10.pag.
 */
package app.imageutils

import org.libpag.PAGView

class SplashAnimEndListener(
    private val controller: PagAnimationPlayer
) : PagAnimationPlayer.ViewListenerAdapter() {

    override fun onAnimationEnd(view: PAGView) {
        controller.removeListener(this)
        controller.pagView.removeListener(this)
        controller.playComposition(0, "p10.pag")
        controller.flags = -1073741808
    }

}
