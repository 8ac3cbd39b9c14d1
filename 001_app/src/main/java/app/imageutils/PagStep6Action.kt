/*
 * Clears the player's listeners, registers a Pag8EndListener on both the player and its PAGView,
 * then plays p6.pag, so the end of p6 chains into p8.pag.
 */
package app.imageutils

class PagStep6Action(
    val pagController: PagAnimationPlayer
) : () -> Unit {
    override fun invoke() {
        pagController.flags = 8
        val listener =
            Pag8EndListener(
                pagController = pagController
            )
        pagController.clearListeners()
        pagController.addListener(listener)
        pagController.pagView.addListener(listener)
        pagController.playComposition(1, "p6.pag")
        pagController.flags = 1073741832
    }
}
