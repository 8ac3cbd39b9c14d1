/*
 * Send-code button state: whether sending is enabled and the countdown value.
 */
package app.ui.model

data class SendCodeState(
    val sendEnable: Boolean,
    val sendCountdown: Int
)
