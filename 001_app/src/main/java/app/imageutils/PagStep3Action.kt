/*
 * Clears the player's listeners, registers a Pag4EndListener on both the player and its PAGView,
 * then plays p3.pag, so the end of p3 chains into p4.pag.
 */
package app.imageutils

class PagStep3Action(
    val pagController: PagAnimationPlayer
) : () -> Unit {
    override fun invoke() {
        pagController.flags = 2
        val listener =
            Pag4EndListener(
                pagController = pagController
            )
        pagController.clearListeners()
        pagController.addListener(listener)
        pagController.pagView.addListener(listener)
        pagController.playComposition(1, "p3.pag")
        pagController.flags = 1073741826
    }
}
