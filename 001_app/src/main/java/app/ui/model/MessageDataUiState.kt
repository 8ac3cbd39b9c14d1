/*
 * Notification list data. resetData and loadMoreEnd both default to false.
 */
package app.ui.model

import app.model.NotificationModel

data class MessageDataUiState(
    val dataList: List<NotificationModel>,
    /**是否重置了消息数据*/
    val resetData: Boolean = false,
    /**是否已加载完毕*/
    val loadMoreEnd: Boolean = false,

    )
