/*
 * Clears the player's listeners and plays p8.pag directly, setting flags before and after, with no
 * follow-up.
 */
package app.imageutils

class PagStep8Action(
    val pagController: PagAnimationPlayer
) : () -> Unit {
    override fun invoke() {
        pagController.flags = 8
        pagController.clearListeners()
        pagController.playComposition(0, "p8.pag")
        pagController.flags = -1073741816
    }
}
