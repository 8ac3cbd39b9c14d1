/*
 * Sets flags, swaps in a new PagEndListener on the player and its PAGView, then starts "p6.pag",
 * whose end triggers "p7.pag".
 */
package app.imageutils

internal class PagStartAction(private val controller: PagAnimationPlayer) : () -> Unit {
    override fun invoke() {
        val player = this.controller
        player.flags = 4
        val listener = PagEndListener(player)
        player.clearListeners()
        player.addListener(listener)
        player.pagView.addListener(listener)
        player.playComposition(1, "p6.pag")
        player.flags = 1073741828
    }
}
