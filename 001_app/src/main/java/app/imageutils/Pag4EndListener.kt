/*
 * When the animation ends, removes itself from both the player and its PAGView so it fires once,
 * then plays p4.pag and sets flags.
 */
package app.imageutils

import org.libpag.PAGView

class Pag4EndListener(private val pagController: PagAnimationPlayer) : PagAnimationPlayer.ViewListenerAdapter() {
    override fun onAnimationEnd(pagView: PAGView) {
        pagController.removeListener(this)
        pagController.pagView.removeListener(this)
        pagController.playComposition(0, "p4.pag")

        pagController.flags = -1073741822
    }
}
