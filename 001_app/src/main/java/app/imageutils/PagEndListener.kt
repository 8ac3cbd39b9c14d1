/*
 * When the animation ends, removes itself from the player and its PAGView, then starts "p7.pag"
 * and resets the flags.
 */
package app.imageutils

import org.libpag.PAGView

internal class PagEndListener(private val controller: PagAnimationPlayer) : PagAnimationPlayer.ViewListenerAdapter() {
    override fun onAnimationEnd(view: PAGView) {
        val player = this.controller
        player.removeListener(this)
        player.pagView.removeListener(this)
        player.playComposition(0, "p7.pag")
        player.flags = -1073741820
    }
}
