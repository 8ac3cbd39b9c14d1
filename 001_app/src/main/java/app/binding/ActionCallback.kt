package app.binding

/** A no-argument callback of a binding (an image finished loading), handed to its listener. */
class ActionCallback(private val listener: ActionListener) : () -> Unit {
    override fun invoke() = listener.onAction()

    interface ActionListener {
        fun onAction() {}
    }
}
