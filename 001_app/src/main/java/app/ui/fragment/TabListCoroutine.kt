package app.ui.fragment

import app.model.SuggestionModel

/**
 * Replaces the tabs with each new suggestion list. The suggestion list is filled from the first
 * tab whose load state is true.
 */
class TabListCoroutine(private val fragment: app.ui.fragment.ChatRoomFragment): suspend (List<SuggestionModel>) -> Unit{
    override suspend fun invoke(p1: List<SuggestionModel>) {
        fragment.mTabAdapter.setNewInstance(p1.toMutableList())
        // When no tab is marked as loaded, the suggestion list keeps its old content.
        p1.firstOrNull { it.loadState.get() == true }?.apply {
            fragment.mSuggestListAdapter.setNewInstance(chatSuggestion.list.toMutableList())
        }
    }
}
