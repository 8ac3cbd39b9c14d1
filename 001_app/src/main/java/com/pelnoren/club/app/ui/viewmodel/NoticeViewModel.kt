/*
 * Turns server notifications into dated list rows and sends refresh and load-more intents to
 * coroutines launched through FlowObserverUtils, each of which receives this view model. The page
 * counter and the date formatter are public mutable state on the instance. The list starts empty
 * and marked as refreshing.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.app.entity.Notification
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import f4.NotificationItem
import k5.FlowObserverUtils
import java.text.SimpleDateFormat
import java.util.Locale
import s4.NoticeIntent
import s4.NoticeListState
import s4.NoticeUiState
import t4.LoadMoreNoticeCoroutine
import t4.RefreshNoticeCoroutine

class NoticeViewModel: BaseViewModel() {
    var pageIndex = 0
    /**
     * Formats hours and minutes first, then day, month and four-digit year, using the device's
     * default locale and time zone.
     */
    val dateFormat = SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.getDefault())

    /**
     * Maps each notification, in input order, to one item that holds both the millisecond
     * timestamp and its formatted text. A null or blank image gives type 2, and any other image
     * gives type 3. An empty input gives an empty list.
     */
    fun buildNoticeItems(notifications: List<Notification>): ArrayList<NotificationItem> {
        val items = ArrayList<NotificationItem>()
        notifications.forEach { nt ->
            val time = 1000L * nt.createTime
            // item type 2: notice without image, type 3: notice with image
            val item = if (nt.img.isNullOrBlank()) {
                NotificationItem(2, time, dateFormat.format(time), nt)
            } else {
                NotificationItem(3, time, dateFormat.format(time), nt)
            }
            items.add(item)
        }
        return items
    }

    override fun handleIntent(intent: IUiIntent) {
        // Any intent that is not a NoticeIntent throws ClassCastException here.
        intent as NoticeIntent
        when (intent) {
            is NoticeIntent.Refresh ->{
                FlowObserverUtils.launch(this, call = RefreshNoticeCoroutine(this@NoticeViewModel, null))
            }
            is NoticeIntent.LoadMore ->{
                FlowObserverUtils.launch(this, call = LoadMoreNoticeCoroutine(this@NoticeViewModel, null))
            }
        }
    }

    /**
     * The list starts empty with refreshing on and load-more off.
     */
    override fun createInitialState(): IUiState {
        return NoticeUiState(
            listState = NoticeListState(
                items = emptyList(),
                isRefreshing = true,
                canLoadMore = false
            )
        )
    }
}
