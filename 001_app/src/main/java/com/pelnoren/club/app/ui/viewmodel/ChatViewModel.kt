package com.pelnoren.club.app.ui.viewmodel

import adapter.ChatBotSinkItem
import adapter.ChatListItem
import analytics.Analytics
import androidx.lifecycle.viewModelScope
import com.pelnoren.bkfire.club.R
import com.pelnoren.club.app.database.entity.ChatRecord
import com.pelnoren.club.app.entity.ChatBotSinkListInfo
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import coroutine.launch
import com.pelnoren.bkfire.club.app.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.storage.UserSession
import state.ChatIntent
import state.ChatListState
import state.ChatMainUiState
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Locale

class ChatViewModel : BaseViewModel() {

    override fun createInitialState(): IUiState {
        return ChatMainUiState(ChatListState(ArrayList(), 0, false, false), emptyList(), null, ArrayList(), false, 1)
    }

    override fun handleIntent(intent: IUiIntent) {

        when (intent) {

            is ChatIntent.Open -> {
                launch { openSink(intent.assistantId) }
            }

            is ChatIntent.Switch -> {
                launch { switchAssistant(intent.assistantId) }
            }

            is ChatIntent.Clear -> {
                launch(Dispatchers.IO) { clearAll(intent.assistantId) }
            }

            is ChatIntent.Refresh -> {
                launch(Dispatchers.IO) { refresh() }
            }

            is ChatIntent.Load -> {
                launch { loadFirstPage(intent.context) }
            }

            ChatIntent.Close -> {
                launch { closeSink() }
            }

            is ChatIntent.Send -> {
                val context = intent.context
                val text = intent.text
                val assistantId = intent.assistantId

                // Blank or null text only shows a toast and sends nothing.
                if (text.isNullOrBlank()) {
                    postToast(R.string.error_msg_empty)
                } else {
                    viewModelScope.launch(Dispatchers.IO) {
                        sendMessage(assistantId, text, context)
                    }
                }

            }

            is ChatIntent.Delete -> {
                val id = intent.id
                viewModelScope.launch(Dispatchers.IO) { deleteMessage(id) }
            }

            is ChatIntent.Retry -> {
                viewModelScope.launch(Dispatchers.IO) {
                    retryAll(0L, null, null, null)
                }
            }

            is ChatIntent.Jump -> {
                val context = intent.context
                val chatId = intent.chatId
                viewModelScope.launch(Dispatchers.IO) { jumpTo(chatId, context) }
            }

            is ChatIntent.Scroll -> {
                val source = intent.source
                // Scroll codes: 5 while the top loader shows; when nothing more is loading or
                // pending, 3 for source, 1 for the same chat and 2 after a switch; 4 otherwise.
                val scrollType = when {
                    intent.isShowTopLoading -> 5
                    !intent.hasMore && !intent.isLoadingMore -> {
                        if (source) 3 else if (!intent.isSwitchChat) 1 else 2
                    }

                    else -> 4
                }

                viewModelScope.launch { scrollTo(scrollType) }
            }

            is ChatIntent.Sink -> {
                val context = intent.context
                val item = intent.sink
                // Logged before the open runs, so a failed open is still counted.
                Analytics.log("home_robot", mutableMapOf("robot_id" to item.id.toString()))
                launch { openRobot(context, item) }
            }

            ChatIntent.Settings -> {
                launch { openSettings() }
            }
        }

    }

    val sinkList = arrayListOf(
        ChatBotSinkItem(ChatBotSinkListInfo(1, R.drawable.ic_chat_bot_sink_1, "sink/sink_1.zip")),
        ChatBotSinkItem(ChatBotSinkListInfo(2, R.drawable.ic_chat_bot_sink_2, "sink/sink_2.zip")),
        ChatBotSinkItem(ChatBotSinkListInfo(3, R.drawable.ic_chat_bot_sink_3, "sink/sink_3.zip")),
        ChatBotSinkItem(ChatBotSinkListInfo(4, R.drawable.ic_chat_bot_sink_4, "sink/sink_4.zip"))
    )

    fun partitionPinnedFirst(list: List<ChatBotSinkItem>): ArrayList<ChatBotSinkItem> {
        // A null pinned flag counts as not pinned. Both groups are ordered by id, and pinned items
        // always come first.
        val pinned = list.filter { it.sink.pinned == true }.sortedBy { it.sink.id }
        val nonPinned = list.filter { it.sink.pinned != true }.sortedBy { it.sink.id }
        return ArrayList<ChatBotSinkItem>().apply {
            addAll(pinned)
            addAll(nonPinned)
        }
    }

    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    fun groupRecordsByDate(list: List<ChatRecord>): ArrayList<ChatListItem> {
        val map = LinkedHashMap<Long, ArrayList<ChatRecord>>()
        list.forEach { item ->
            val timeKey = dateFormat.parse(dateFormat.format(item.createTime * 1000))!!.time
            map.getOrPut(timeKey) { arrayListOf() }.add(item)
        }
        // Days come out in ascending order, whatever the input order.
        val tree = map.toSortedMap()
        val allList = arrayListOf<ChatListItem>()
        tree.forEach {
            // Each day starts with a type 1 header holding the formatted date.
            allList.add(ChatListItem(1, dateFormat.format(it.key), null))
            it.value.sortedBy { child -> child.createTime }.forEach { child ->
                if (child.type == 1) {
                    allList.add(ChatListItem(2, null, child))
                } else if (child.type == 2) {
                    allList.add(ChatListItem(3, null, child))
                }
            }
        }
        return allList
    }

    val chatRepository by lazy {
        AppDatabase.getInstance().chatRecordDao()
    }

    /**
     * Returns newest first: the latest batch after id, then older records.
     */
    fun loadMessages(assistantId: Long, id: Int): ArrayList<ChatRecord> {
        val newerList =
            chatRepository.getLatest(assistantId, id, UserSession.userId()).sortedBy { it.createTime }
                .reversed()
        // If the latest batch is empty, no older query runs and the result is empty.
        val olderList = if (newerList.isNotEmpty()) {
            // Anchored on the newest createTime of the first batch, so the two lists can overlap.
            // The dedupe below keeps the copy from the first batch.
            chatRepository.getOlder(
                assistantId, UserSession.userId(), newerList.first().createTime
            ).sortedBy { it.createTime }
                .reversed()
        } else {
            emptyList()
        }
        val dataAll = ArrayList<ChatRecord>().apply {
            addAll(newerList)
            addAll(olderList)
        }
        // keeps the first record for each (id, createTime)
        val seen = HashSet<Pair<Long, Long>>()
        val merged = ArrayList<ChatRecord>()
        dataAll.forEach {
            val key = Pair(it.id, it.createTime)
            if (seen.add(key)) {
                merged.add(it)
            }
        }
        return merged
    }

    fun reportSendFailure(assistantId: Long, reason: String?) {
        // A null reason is logged as a null value, not left out.
        val params = mutableMapOf(
            "robot_id" to assistantId.toString(), "reason" to reason
        )
        Analytics.log("chat_sendfail", params)
    }
}
