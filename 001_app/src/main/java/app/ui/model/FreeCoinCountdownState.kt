/*
 * Display state for a free-coin countdown: two visibility flags plus already formatted countdown
 * text.
 */
package app.ui.model

data class FreeCoinCountdownState(
    val show: Boolean,
    val onlyLeft: Boolean,
    val countdownString: String,
) {

    companion object {
        val EMPTY = FreeCoinCountdownState(false, false, "")
    }
}
