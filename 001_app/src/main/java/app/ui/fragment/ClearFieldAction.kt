/*
 * A callback that clears the chat fragment's extraHelper reference.
 */
package app.ui.fragment

class ClearFieldAction(private val fragment: ChatRoomFragment) : () -> Unit {

    override fun invoke() {
        fragment.extraHelper = null
    }
}
