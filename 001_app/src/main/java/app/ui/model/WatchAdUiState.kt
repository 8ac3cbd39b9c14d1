/*
 * Immutable state for ad-watch counts, a countdown and a VIP coin claim; every property defaults
 * to false, zero or null, and it implements no UI interface.
 */
package app.ui.model

data class WatchAdUiState(
    val isVip: Boolean = false,
    val watchAdGetCoinNumber: Int = 0,
    val curWatchAdNumber: Int = 0,
    val maxWatchAdNumber: Int = 0,
    val showCountdown: Boolean = false,
    val countdownTime: Long = 0,
    val countdownTimeString: String? = null,
    val vipGetCoins: Int = 0,
    val vipClaimed: Boolean = false,
) {
    /**
     * Returns a copy differing only in the text; countdownTime and showCountdown keep their
     * values.
     */
    fun copyWithCountdownString(countdownTimeString: String?) = copy(countdownTimeString = countdownTimeString)

    override fun toString(): String {
        return "WatchAdUiState(isVip=$isVip, watchAdGetCoinNumber=$watchAdGetCoinNumber, curWatchAdNumber=$curWatchAdNumber, maxWatchAdNumber=$maxWatchAdNumber, showCountdown=$showCountdown, countdownTime=$countdownTime, countdownTimeString=$countdownTimeString, vipGetCoins=$vipGetCoins, vipClaimed=$vipClaimed)"
    }

}
