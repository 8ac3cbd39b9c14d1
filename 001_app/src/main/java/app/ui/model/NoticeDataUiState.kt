/*
 * Mutable notification list plus reset and load-more-end flags, none with defaults.
 */
package app.ui.model

import app.model.NotificationModel

data class NoticeDataUiState(
    val dataList: MutableList<NotificationModel>,
    val resetData: Boolean,
    val loadMoreEnd: Boolean,
)
