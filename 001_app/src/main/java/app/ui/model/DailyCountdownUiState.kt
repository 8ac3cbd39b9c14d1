/*
 * Holds a countdown already formatted as display text.
 */
package app.ui.model

data class DailyCountdownUiState(
    val countString: String,
)
