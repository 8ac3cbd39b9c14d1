/*
 * Backs a chat-bot screen: it keeps UI state and one-shot events in lazily created containers and
 * sends each ChatBotUiAction to a matching coroutine or task, most of them started on
 * Dispatchers.IO. Several tasks are given this view model, so they can reach its containers and
 * helpers. The helpers shape data for the UI: sortSinks orders the sink list, groupByDate turns
 * ChatRecord rows into date headers followed by messages, and loadRecords pages records from the
 * DAO. Creating the view model starts InitSuggestionCoroutine at once.
 */
package app.viewmodel

import android.content.Context
import app.analytics.AnalyticsHelper
import app.db.migration.ServiceLocator
import app.lifecycle2.launchInViewModel
import app.model.ChatMessageModel
import app.model.SinkListItemModel
import app.mvi.viewmodel.lazyActionContainer
import app.mvi.viewmodel.lazyEventContainer
import app.mvi.viewmodel.lazyStateContainer
import app.ui.model.ChatBotUiAction
import app.ui.model.ChatBotUiEvent
import app.ui.model.ChatMessageUiState
import app.ui.model.ChatUiState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkListInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import app.storage.UserSession
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

class ChatViewModel : BaseViewModel() {

    /**
     * Starts with empty lists, a 0 and two false flags in the message state, a null third field, a
     * false flag and a final value of 1; stateFlow reads the container's state only when first
     * accessed.
     */
    val stateHolder = lazyStateContainer(
        ChatUiState(ChatMessageUiState(ArrayList(), 0, false, false), emptyList(), null, ArrayList(), false, 1)
    )
    val stateFlow by lazy { stateHolder.value.state }
    val store = lazyEventContainer<ChatBotUiEvent>()
    val eventFlow by lazy { store.value.events }

    /**
     * Most cases pass their work to launchInViewModel. InitSinkIntent calls sinkDataCoroutine
     * directly, ClearInputUiIntent sends an event directly, BotAnimStateUiIntent runs
     * AnimFrameUpdate in place, and any unmatched action is ignored.
     */
    val intentHandler by lazyActionContainer<ChatBotUiAction> { intent ->

        when (intent) {

            is ChatBotUiAction.RefreshMessageListUiAction -> {
                launchInViewModel(Dispatchers.IO) { initChatMessage(intent.chatBotId) }
            }

            is ChatBotUiAction.LoadMoreMessageUiAction -> {
                launchInViewModel(Dispatchers.IO) { LoadMoreChatMessageCoroutine(this@ChatViewModel, intent.chatBotId)() }
            }

            is ChatBotUiAction.RefreshOldMsgIntent -> {
                launchInViewModel(Dispatchers.IO) { chatRefreshOldRecordJob(this@ChatViewModel, intent.chatBotId, intent.context) }
            }

            is ChatBotUiAction.UpdateMsgIntent -> {
                launchInViewModel(Dispatchers.IO) { updateRecord(intent.questionId) }
            }

            is ChatBotUiAction.ChatBotGreetUiIntent -> {
                launchInViewModel(Dispatchers.IO) { ChatBotGreetTask(this@ChatViewModel, intent.chatBotId).run() }
            }

            is ChatBotUiAction.UpdateChatBotGreet -> {
                launchInViewModel(Dispatchers.IO) { updateBotGreetCoroutine() }
            }

            is ChatBotUiAction.InitSinkIntent -> {
                // Unlike the other cases, this call is not wrapped in launchInViewModel here.
                sinkDataCoroutine(intent.context)
            }

            is ChatBotUiAction.ChangeSinkUiIntent -> {
                // No dispatcher is passed here, unlike the IO launches around it.
                launchInViewModel { SinkChange(intent.context, intent.chatBotSinkListInfo, this@ChatViewModel) }
            }

            // Matched by equality rather than `is`, so this case expects an object.
            ChatBotUiAction.ClearInputUiIntent -> {
                store.value.sendEvent(ChatBotUiEvent.ClearInputUiEvent)
            }

            is ChatBotUiAction.SendMsgIntent -> {
                val context = intent.context
                val text = intent.content
                val assistantId = intent.chatBotId

                // Blank or null text only shows a toast and sends nothing.
                if (text.isNullOrBlank()) {
                    showToastRes(R.string.error_msg_empty)
                } else {
                    launchInViewModel(Dispatchers.IO) {
                        sendMessageJob(assistantId, text, context)
                    }
                }

            }

            is ChatBotUiAction.BotAnimStateUiIntent -> {
                // Bot animation codes: 5 while sending; with the keyboard closed and no input, 3
                // while the suggestions show, 1 while touched and 2 when left idle; 4 otherwise.
                val botAnimState = when {
                    // The sending check comes first, so sending returns 5 even when the keyboard
                    // is closed and there is no input; with the keyboard closed, no input, no
                    // suggestions and notTouch false, the result is 1.
                    intent.sending -> 5
                    !intent.softKeyBoardShow && !intent.hasInputContent -> {
                        if (intent.suggestionShow) 3 else if (!intent.notTouch) 1 else 2
                    }

                    else -> 4
                }

                AnimFrameUpdate(this, botAnimState).run()
            }

            else -> {}
        }

    }

    fun getIntentFlow() = intentHandler

    /** Shares the chat of [chatBotId] as an image (ShareImageFileUiEvent). */
    fun shareChat(context: Context, chatBotId: Long) {
        launchInViewModel(Dispatchers.IO) {
            // chatBotSinkDetailBean is read inside the coroutine, so the share uses whatever sink
            // state holds when the task runs, not when shareChat was called.
            ChatShareTask(this@ChatViewModel, chatBotId, context, stateFlow.value.chatBotSinkDetailBean).run()
        }
    }

    /**
     * Four fixed entries with ids 1 to 4, each pairing a drawable with a zip path under "sink/".
     */
    val sinkItems = arrayListOf(
        SinkListItemModel(ChatBotSinkListInfo(1, R.drawable.ic_chat_bot_sink_1, "sink/sink_1.zip")),
        SinkListItemModel(ChatBotSinkListInfo(2, R.drawable.ic_chat_bot_sink_2, "sink/sink_2.zip")),
        SinkListItemModel(ChatBotSinkListInfo(3, R.drawable.ic_chat_bot_sink_3, "sink/sink_3.zip")),
        SinkListItemModel(ChatBotSinkListInfo(4, R.drawable.ic_chat_bot_sink_4, "sink/sink_4.zip"))
    )

    fun sortSinks(list: List<SinkListItemModel>): ArrayList<SinkListItemModel> {
        // A null selected flag counts as not selected. Both groups are ordered by id, and the
        // selected items always come first.
        val pinned = list.filter { it.loadState.get() == true }.sortedWith(SinkIdComparator())
        // The two groups use different comparator classes, and the result is always a new list.
        val nonPinned = list.filter { it.loadState.get() != true }.sortedWith(SinkIdComparator2<SinkListItemModel>())
        return ArrayList<SinkListItemModel>().apply {
            addAll(pinned)
            addAll(nonPinned)
        }
    }

    /**
     * Formatting with this day-month-year pattern and parsing back drops the time of day, using
     * the default locale and time zone.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())

    fun groupByDate(list: List<ChatRecord>): ArrayList<ChatMessageModel> {
        val map = LinkedHashMap<Long, ArrayList<ChatRecord>>()
        list.forEach { item ->
            val timeKey = dateFormat.parse(dateFormat.format(item.createTime * 1000))!!.time
            map.getOrPut(timeKey) { arrayListOf() }.add(item)
        }
        // Days come out in ascending order, whatever the input order.
        val tree = map.toSortedMap()
        val allList = arrayListOf<ChatMessageModel>()
        tree.forEach {
            // Each day starts with a type 1 header holding the formatted date.
            allList.add(ChatMessageModel(1, dateFormat.format(it.key), null))
            it.value.sortedWith(ChatRecordComparator()).forEach { child ->
                if (child.type == 1) {
                    allList.add(ChatMessageModel(2, null, child))
                } else if (child.type == 2) {
                    allList.add(ChatMessageModel(3, null, child))
                }
            }
        }
        return allList
    }

    val chatRepo by lazy {
        // The DAO is fetched from ServiceLocator on first use.
        ServiceLocator.getInstance().chatRecordDao()
    }

    init {
        launchInViewModel(Dispatchers.IO) { InitSuggestionCoroutine(this@ChatViewModel).run() }
    }

    /**
     * Returns newest first: the page of 20 records after the first offset ones.
     */
    fun loadRecords(assistantId: Long, offset: Int): ArrayList<ChatRecord> {
        // For offset 40, it asks for 60 records for this user and assistant, sorts them, and drops
        // the first 40, leaving up to 20; if no more than 40 come back, the result is empty.
        val page = chatRepo.findPage(offset + 20, assistantId, UserSession.userId())
            .sortedWith(ChatRecordTimeComparator<ChatRecord>())
        return ArrayList(page.drop(offset))
    }

    fun trackSendFail(assistantId: Long, reason: String?) {
        // A null reason is logged as a null value, not left out.
        val params = mutableMapOf(
            "robot_id" to assistantId.toString(), "reason" to reason
        )
        // robot_id is sent as a string under the event name "chat_sendfail".
        AnalyticsHelper.trackEvent("chat_sendfail", params)
    }
}
