/*
 * Holds the notice list state, a paging event container and an action handler for the notification
 * screen: an Idle action launches the first load and a Done action launches loading of more
 * notices. toItems turns notification entities into list models that carry both the raw time and a
 * formatted time string.
 */
package app.viewmodel

import app.model.NotificationModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ImageAction
import app.ui.model.NoticeDataUiState
import app.ui.model.NoticeUiState
import app.ui.model.PagingEvent
import com.pelnoren.bkfire.club.app.entity.Notification
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import app.lifecycle2.launchInViewModel

class NotificationViewModel3 : BaseViewModel() {
    var loadCount = 0
    val uiState = lazyStateContainer(
        NoticeUiState(NoticeDataUiState(mutableListOf(), true, false))
    )

    /**
     * Resolved on first access and cached after that.
     */
    val stateValue by lazy { uiState.value.state }

    val sideEffects = lazyEventContainer<PagingEvent>()

    val eventValue by lazy { sideEffects.value.events }

    val intentHandler = lazyActionContainer<ImageAction> { intent ->
        if (intent == ImageAction.Idle) {
            launchInViewModel { initData() }
        } else if (intent == ImageAction.Done) {
            launchInViewModel { loadMoreNotices() }
        }
    }

    val dateFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())

    fun toItems(noticeList: List<Notification>): ArrayList<NotificationModel> {
        val items = ArrayList<NotificationModel>()

        for (notice in noticeList) {
            // createTime is in seconds; multiplying by 1000L gives milliseconds as a Long, so 1700
            // becomes 1700000.
            val time = notice.createTime * 1000L
            val imgUrl = notice.img

            // The pattern above gives hour and minute, then day, month and year, with the device's
            // default locale.
            val timeStr = dateFormat.format(time)

            // item type 2 is a text-only notice, type 3 one with an image
            items.add(
                if (imgUrl.isNullOrBlank()) {
                    NotificationModel(
                        2,time,timeStr, notice)
                } else {
                    NotificationModel(
                        3,time,timeStr, notice)
                }
            )
        }

        return items
    }
}
