/*
 * Applies each MessageDataUiState to the NoticeFragment2 notice adapter. It either replaces or
 * diffs the adapter's list, then ends load-more when the state flags it.
 */
package app.ui.fragment

import app.ui.model.MessageDataUiState

class NoticeAdapterUpdater(private val fragment: NoticeFragment2) : suspend (MessageDataUiState) -> Unit {
    override suspend fun invoke(value: MessageDataUiState) {
        val messages = value.dataList
        // When resetData is true, a fresh copy is swapped in. When it is false, the adapter diffs
        // the copy against its current items.
        if (value.resetData) {
            fragment.mNoticeAdapter.setNewInstance(messages.toMutableList())
        } else {
            fragment.mNoticeAdapter.setDiffNewData(messages.toMutableList())
        }

        // When loadMoreEnd is false, the load-more state is left untouched.
        if (value.loadMoreEnd) {
            fragment.mNoticeAdapter.loadMoreModule.loadMoreEnd(true)
        }
    }
}
