/*
 * Wraps sink list info with an observable load flag for data binding.
 */
package app.model

import androidx.databinding.ObservableField
import com.pelnoren.bkfire.club.app.entity.ChatBotSinkListInfo

class SinkListItemModel(
        val sinkListInfo : ChatBotSinkListInfo
){
    val loadState = ObservableField<Boolean>()
}
