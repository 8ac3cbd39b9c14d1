package app.dialog

/**
 * Shows the main screen's dialogs one at a time, in the order they were added. A step added while
 * another one is showing waits for it; a step added to an idle chain starts at once.
 */
class DialogChain {

    private val interceptors = ArrayDeque<Interceptor2>()

    /** True from the start of a step until the last step has called proceed. */
    var isRunning = false
        private set

    fun add(interceptor: Interceptor2) {
        val start = synchronized(this) {
            interceptors.addLast(interceptor)
            val idle = !isRunning
            isRunning = true
            idle
        }
        if (start) proceed()
    }

    /** Ends the current step and starts the next one, if any. */
    fun proceed() {
        val next = synchronized(this) {
            interceptors.removeFirstOrNull().also { isRunning = it != null }
        } ?: return
        next.intercept(this)
    }
}
