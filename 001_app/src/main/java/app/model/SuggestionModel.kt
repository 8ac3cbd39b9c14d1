/*
 * Wraps a chat suggestion with an observable load flag, initially null, for binding.
 */
package app.model

import androidx.databinding.ObservableField
import com.pelnoren.bkfire.club.app.entity.ChatSuggestion

class SuggestionModel(
        val chatSuggestion: ChatSuggestion
){
    val loadState = ObservableField<Boolean>()

}
