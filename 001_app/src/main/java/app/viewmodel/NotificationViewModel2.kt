/*
 * Holds the notification screen's state container, its one-shot event container and its action
 * handling. Actions sent to intentHandler each launch a coroutine that is given this view model.
 * ClearAction runs MessageInitDataCoroutine, DismissAction runs MessageLoadMoreCoroutine, and any
 * other action is ignored.
 */
package app.viewmodel

import app.lifecycle2.launchInViewModel
import app.model.NotificationModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.LoadMoreCompleteUiEvent
import app.ui.model.MagicHistoryUiAction
import app.ui.model.MessageDataUiState
import app.ui.model.MessageResult
import com.pelnoren.bkfire.club.app.entity.Notification
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationViewModel2 : BaseViewModel() {
    internal var pageIndex: Int = 0

    val stateHolder =
        lazyStateContainer<MessageResult>(MessageResult(MessageDataUiState(emptyList(), true, false)))
    /**
     * stateLazy and eventLazy read their containers only on first access, so the containers are
     * not touched before then.
     */
    val stateLazy =
        lazy { stateHolder.value.state }

    val eventHolder = lazyEventContainer<LoadMoreCompleteUiEvent>()
    val eventLazy =
        lazy { eventHolder.value.events }

    val dateFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())
    val intentHandler = lazyActionContainer<MagicHistoryUiAction> {
        if (it == MagicHistoryUiAction.ClearAction) {
            launchInViewModel { MessageInitDataCoroutine(this@NotificationViewModel2)() }
        } else if (it == MagicHistoryUiAction.DismissAction) {
            launchInViewModel {
                MessageLoadMoreCoroutine(
                    this@NotificationViewModel2
                ).invoke()
            }
        }
    }

        /**
         * Turns each notification into a list item and keeps the input order. A notification with
         * a null or blank img gets item type 2, and every other one gets type 3. createTime is in
         * seconds and is scaled to milliseconds before formatting, so 1,700,000,000 becomes
         * 1,700,000,000,000 ms.
         */
        fun buildNotificationItems(notifications: List<Notification>): ArrayList<NotificationModel> {
            val result = ArrayList<NotificationModel>()
            notifications.forEach {
                val time = it.createTime * 1000
                if (it.img.isNullOrBlank()) {
                    result.add(
                        NotificationModel(
                            2,
                            time,
                            dateFormat.format(time),
                            it
                        )
                    )
                } else {
                    result.add(
                        NotificationModel(
                            3,
                            time,
                            dateFormat.format(time),
                            it
                        )
                    )
                }
            }
            return result
        }
}
