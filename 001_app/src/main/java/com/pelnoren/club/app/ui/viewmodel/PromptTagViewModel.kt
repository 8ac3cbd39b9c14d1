/*
 * Manages a tag picker whose state is always read back from uiStateFlow as a PromptTagState. Init
 * builds the tag list from the given tags and the comma-separated keyword. SelectTag moves the
 * highlight, and ToggleTag adds or removes one text in the selected-tags list. Refresh and Confirm
 * are handed to coroutines that receive this view model.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import k5.FlowObserverUtils
import s4.PromptTagIntent
import s4.PromptTagState
import t4.LoadTagsCoroutine
import t4.SaveTagsCoroutine
import t4.SelectTagUpdate
import t4.SetSelectedTagsUpdate
import t4.SetTagsUpdate
import t4.TagItemMapper

class PromptTagViewModel: BaseViewModel() {
    override fun handleIntent(intent: IUiIntent) {
        intent as PromptTagIntent
        when (intent) {
            is PromptTagIntent.Init -> {
                val db_tags = intent.tags
                // When the given tag list is empty, Init changes nothing and the state stays as it
                // was.
                if (db_tags.isNotEmpty()) {
                    // The keyword is split on commas without trimming, so "a,b" gives ["a","b"]
                    // while "a, b" gives ["a"," b"]. A null or blank keyword gives an empty list.
                    val sel_tags = intent.keyword
                        ?.takeIf { it.isNotBlank() }
                        ?.split(",")
                        ?: emptyList()

                    // Each tag is passed through a TagItemMapper built with the selected keywords.
                    // The mapping keeps the count and order of the tags.
                    val combined = db_tags.asSequence().map(TagItemMapper(sel_tags)).toList()
                    // A non-empty input maps to a non-empty list, so on this path the first item
                    // is always the one highlighted.
                    val selectedIndex = if (combined.isNotEmpty()) 0 else -1
                    val selectedItem = if (selectedIndex in combined.indices) combined[selectedIndex] else null

                    setUiState(SetTagsUpdate(
                        tags = combined,
                        selectedIndex = selectedIndex,
                        selectedItem = selectedItem,
                        selectedTags = sel_tags
                    ))
                }
            }
            is PromptTagIntent.SelectTag -> {
                val position = intent.position
                val tags = (uiStateFlow.value as PromptTagState).items
                // A position outside the current items is ignored. For example, position 5 with 3
                // items leaves the state unchanged.
                if (position in tags.indices) {
                    setUiState(SelectTagUpdate(
                        selectedIndex = position,
                        tags = tags,
                    ))
                }
            }
            is PromptTagIntent.ToggleTag -> {
                val selection = intent.selection
                val current = (uiStateFlow.value as PromptTagState).selectedTags
                // The new list is built from a copy, so the list already held in state is not
                // mutated. Selecting adds the text only if it is missing, so no duplicates appear,
                // and deselecting removes its first occurrence. For example, [a] with b selected
                // gives [a,b], and then a deselected gives [b].
                val new = mutableListOf<String>().apply {
                    addAll(current)
                    val text = selection.text
                    if (selection.selected) {
                        if (!contains(text)) add(text)
                    } else {
                        remove(text)
                    }
                }
                // The update is emitted even when the toggle left the list unchanged.
                setUiState(SetSelectedTagsUpdate(selectedTags = new))
            }
            PromptTagIntent.Refresh -> {
                FlowObserverUtils.launch(this, call = LoadTagsCoroutine(this, null))
            }
            PromptTagIntent.Confirm -> {
                FlowObserverUtils.launch(this, call = SaveTagsCoroutine(this, null))
            }
        }
    }

    override fun createInitialState(): IUiState {
        return PromptTagState(
            items = emptyList(),
            selectedIndex = -1,
            selectedItem = null,
            selectedTags = emptyList()
        )
    }
}
