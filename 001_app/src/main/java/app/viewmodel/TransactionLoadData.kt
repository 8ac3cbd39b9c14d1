/*
 * Requests transaction page i, maps each item to a TransactionModel and merges the result into the
 * list state. On a later page it clears isLast on the previous final row and notifies that row's
 * position. Page 1 replaces the list instead of extending it. A finish event carrying success and
 * whether the stored page is the last one is sent on every path.
 */
package app.viewmodel

import app.model.TransactionModel
import app.network.executeRequest
import app.network.RequestConfig
import app.network.repository.remoteTransaction
import app.network.repository.UserRepository
import app.ui.model.LoadMoreFinishEvent
import app.ui.model.TransactionUiState
import app.util.formatDate
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.entity.TransactionResponse
import kotlin.math.abs

internal suspend fun TransactionLoadData(context: ServerPageViewModel, i: Int) {
    val data = executeRequest(RequestConfig.DEFAULT) {
        UserRepository.requestApi(10000L) { remoteTransaction(i) }
    }
    val responseResult: TransactionResponse? = data?.data
    if (data != null && responseResult != null) {
        context.currentPage = responseResult.page
        context.pageIndex = responseResult.page.current
        // A coin of -50 becomes coin 50 with cost true; time is in seconds, so it is multiplied
        // by 1000. Only the final item of this page gets isLast.
        val infoList = responseResult.list
        //转化为UI数据
        val uiInfoList = infoList.mapIndexed { index, transactionInfo ->
            TransactionModel(
                id = transactionInfo.id,
                userId = transactionInfo.userId,
                img = transactionInfo.img ?: "",
                coin = abs(transactionInfo.coin),
                cost = transactionInfo.coin < 0,
                after = transactionInfo.after,
                type = transactionInfo.type,
                time = formatDate(transactionInfo.time * 1000L, "MM/dd/yyyy  HH:mm"),
                isLast = index == infoList.size - 1
            )
        }
        val previousInfoList = context.scope.value.value.infoList
        val newList = ArrayList<TransactionModel>()
        // The old final row stops being last once new rows follow it. For example, 20 previous
        // rows gives a change notice for position 19.
        if (previousInfoList.isNotEmpty() && uiInfoList.isNotEmpty()) {
            //如果老的列表为空，新的列表有数据，意味着是下拉刷新或者第一次拉取，不会走到这里
            previousInfoList[previousInfoList.size - 1].apply {
                isLast = false
            }
            context.eventHolder.value.sendEvent(LoadMoreFinishEvent.NotifyItemChangedUiEvent(previousInfoList.size - 1))
        }
        // Page 1 drops the earlier rows, so a refresh starts from a fresh list.
        if (context.pageIndex != 1) {
            newList.addAll(previousInfoList)
        }
        newList.addAll(uiInfoList)
        context.stateHolder.value.updateState {
            TransactionUiState(newList)
        }
    } else {
        context.showToastRes(R.string.network_error)
    }
    // On failure currentPage keeps its earlier value, so loadComplete reflects the last successful
    // page. If no page was ever loaded, both sides are null and loadComplete is true.
    val currentPage = context.currentPage
    val loadComplete = currentPage?.current == currentPage?.last
    context.eventHolder.value.sendEvent(
        LoadMoreFinishEvent.LoadMoreFinishUiEvent(
            responseResult != null,
            loadComplete
        )
    )
}
