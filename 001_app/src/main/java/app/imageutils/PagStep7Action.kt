/*
 * Clears the player's listeners and plays p7.pag with nothing chained after it.
 */
package app.imageutils

class PagStep7Action(
    val pagController: PagAnimationPlayer
) : () -> Unit {
    override fun invoke() {
        pagController.clearListeners()
        pagController.playComposition(0, "p7.pag")
        pagController.flags = -1073741820
    }
}
