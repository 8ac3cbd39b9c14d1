/*
 * Produces the notification list state. Load and Refresh launch jobs that hold this view model.
 * toItems converts Notification entities into NotificationItem rows using the model's shared
 * dateFormat, so it needs an already constructed view model.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.app.entity.Notification
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import f4.NotificationItem
import he.b0_2
import k5.launch
import s4.MessageIntent
import s4.MessageListState
import s4.MessageUiState
import t4.MessageLoadJob
import t4.MessageRefreshJob
import java.text.SimpleDateFormat
import java.util.Locale

class MessageViewModel : BaseViewModel() {

    companion object {
        @JvmStatic
        fun toItems(model: MessageViewModel, notifications: List<Notification>): ArrayList<NotificationItem> {
            val items = arrayListOf<NotificationItem>()
            notifications.forEach {
                // createTime is multiplied by 1000 to get the millisecond value that
                // SimpleDateFormat.format takes as a number; for example, createTime 5 gives 5000.
                val time = it.createTime * 1000L
                // A null img fails the == true check and a blank one fails isNotBlank, so both
                // produce type 2.
                val isMagic = it.img?.isNotBlank() == true
                // item type 3 for notifications with an image, 2 for the rest
                val item = if (isMagic) {
                    NotificationItem(3, time, model.dateFormat.format(time), it)
                } else {
                    NotificationItem(2, time, model.dateFormat.format(time), it)
                }
                items.add(item)
            }
            return items
        }
    }

    override fun createInitialState(): IUiState {
        return MessageUiState(MessageListState(b0_2.b, true, false))
    }

    override fun handleIntent(intent: IUiIntent) {
        intent as MessageIntent
        when (intent) {
            MessageIntent.Load -> launch(MessageLoadJob(this, null))
            MessageIntent.Refresh -> launch(MessageRefreshJob(this, null))
        }
    }


    var pageNumber: Int = 0

    /**
     * Formats as 24-hour hours and minutes followed by day, month and year, using the default
     * locale captured at construction.
     */
    val dateFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())

}
