package app.ui.model

/**
 * 每周倒计时状态
 */
data class WeeklyCountdownUiState(
    val countString: String
)
