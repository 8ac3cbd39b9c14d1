/*
 * Supplies a chat list in which each row's view comes from the provider registered for that row's
 * itemType: chat messages, a greeting placeholder or a date row. The adapter also supports
 * fetching more items at the top of the list. A diff callback lets list updates rebind only rows
 * whose record state changed.
 */
package app.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import app.model.ChatMessageModel
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.UpFetchModule
import com.pelnoren.bkfire.club.app.database.entity.ChatRecord
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkDetailBean

class ChatDetailAdapter :
    BaseProviderMultiAdapter<ChatMessageModel>(),
    UpFetchModule {
    var detailBean: ChatBotSinkDetailBean? = null
    val chatProvider = ChatMessageAdapter()
    val placeholderProvider = BotGreetProvider()
    override fun getItemType(
        data: List<ChatMessageModel>,
        position: Int,
    ): Int {
        // The returned type must match one of the three registered providers, or the row has no
        // provider to bind it.
        return data[position].itemType
    }


    init {
        val dateProvider = DateProvider<ChatMessageModel>(0)
        setDiffCallback(object : DiffUtil.ItemCallback<ChatMessageModel>() {
            override fun areItemsTheSame(
                oldItem: ChatMessageModel,
                newItem: ChatMessageModel,
            ): Boolean {
                // Identity is type, then dateTime, then record identity. Two rows with the same
                // record but different dateTime still count as different items.
                if (oldItem.itemType != newItem.itemType) return false
                if (oldItem.dateTime != newItem.dateTime) return false
                if (!isSameRecord(oldItem.chatRecord, newItem.chatRecord)) return false
                return true
            }

            override fun areContentsTheSame(
                oldItem: ChatMessageModel,
                newItem: ChatMessageModel,
            ): Boolean {
                // Contents can only match for the same item. After that, a change in status,
                // answer or reason makes DiffUtil rebind the row.
                if (!areItemsTheSame(oldItem, newItem)) {
                    return false
                }
                return isSameRecord(oldItem.chatRecord, newItem.chatRecord)
                        && oldItem.chatRecord?.status == newItem.chatRecord?.status
                        && oldItem.chatRecord?.answer == newItem.chatRecord?.answer
                        && oldItem.chatRecord?.reason == newItem.chatRecord?.reason
            }
        })
        addItemProvider(chatProvider)
        addItemProvider(placeholderProvider)
        addItemProvider(dateProvider)
    }

    private fun isSameRecord(
        r1: ChatRecord?,
        r2: ChatRecord?,
    ): Boolean {
        // Equal records, or both null, match at once. A non-null record against null never
        // matches. Every other pair is compared only by id and createTime, so two records with id
        // 5 and the same createTime match even if their answers differ.
        return if ((r1 == null && r2 == null) || r1 == r2) {
            true
        } else if (r1 != null && r2 == null) {
            false
        } else {
            if (r1?.id != r2?.id || r1?.createTime != r2?.createTime) false else true
        }
    }
}
