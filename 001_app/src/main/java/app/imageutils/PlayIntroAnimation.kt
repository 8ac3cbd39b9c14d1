/*
 * When invoked as a function, it sets the owner's flags, clears its listeners, plays p1.pag, then
 * sets flags again.
 */
package app.imageutils

class PlayIntroAnimation(
    private val owner: PagAnimationPlayer
) : () -> Unit {

    override fun invoke() {
        owner.run {
            flags = 1
            clearListeners()
            playComposition(0, "p1.pag")
            flags = -0x3FFFFFFF
        }
    }
}
