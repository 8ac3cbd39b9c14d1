/*
 * Routes each artwork-search intent to its own handler inside a separately launched coroutine and
 * supplies the starting search state. That state has a search bar with a null first value, an
 * empty list and three false flags. It also has paging with an empty list, two zero counts and
 * another empty list, and an empty result list whose flag is true. listAdapter is a lazily built
 * Moshi adapter for lists of strings, and pageIndex starts at 0. Both are public, so outside code
 * can read or change them.
 */
package com.pelnoren.club.app.ui.viewmodel

import com.pelnoren.club.app.entity.Artwork
import com.pelnoren.club.base.core.base.viewmodel.BaseViewModel
import com.pelnoren.club.base.core.base.viewmodel.IUiIntent
import com.pelnoren.club.base.core.base.viewmodel.IUiState
import f4.FilterItem
import jc.Moshi
import jc.Types
import k5.launch
import s4.ArtworkSearchIntent
import s4.ArtworkSearchState
import s4.ListUiState
import s4.PagingUiState
import s4.SearchBarUiState

class ArtworkSearchViewModel : BaseViewModel() {

    /**
     * Types.newParameterizedType builds the List<String> type at runtime because the generic
     * argument is erased. The adapter is built once on first use and then reused.
     */
    val listAdapter by lazy {
        Moshi.Builder().build().adapter<List<String>>(
            Types.newParameterizedType(
                List::class.java, String::class.java
            )
        )
    }

    var pageIndex = 0


    override fun createInitialState(): IUiState {
        return ArtworkSearchState(
            SearchBarUiState(null, emptyList(), false, false, false),
            PagingUiState(emptyList(), 0, 0, emptyList()),
            ListUiState(emptyList(), true)
        )
    }

    override fun handleIntent(intent: IUiIntent) {
        // This unchecked cast throws ClassCastException if any other IUiIntent reaches this view
        // model, and the same holds for every handleIntent here.
        when (val action = intent as ArtworkSearchIntent) {
            ArtworkSearchIntent.Load -> launch { onLoadList() }
            is ArtworkSearchIntent.Search -> launch { onSearch(action.keyword) }
            ArtworkSearchIntent.Clear -> launch { onClearKeyword() }
            is ArtworkSearchIntent.Page -> launch { onPageChange(action.page) }
            is ArtworkSearchIntent.Select -> launch { onSelectArtwork(action.artwork) }
            is ArtworkSearchIntent.Filter -> launch { onFilterSelect(action.item, action.value) }
            ArtworkSearchIntent.Refresh -> launch { onRefreshList() }
            ArtworkSearchIntent.Reset -> launch { onResetSearch() }
            is ArtworkSearchIntent.Tag -> launch { onTagSelected(action.tag) }
            is ArtworkSearchIntent.Group -> launch { onGroupSelect(action.name) }
            ArtworkSearchIntent.Submit -> launch { onSubmitSearch() }
            is ArtworkSearchIntent.Delete -> launch { onClickDelete(action.id) }
        }
    }

    private fun onLoadList() {

    }

    private fun onSearch(keyword: String) {

    }

    private fun onClearKeyword() {

    }

    private fun onPageChange(page: Int) {

    }

    private fun onSelectArtwork(artwork: Artwork) {

    }

    private fun onFilterSelect(item: FilterItem, value: Any?) {

    }

    private fun onRefreshList() {

    }

    private fun onResetSearch() {

    }

    private fun onTagSelected(tag: String) {

    }

    private fun onGroupSelect(name: String) {

    }

    private fun onSubmitSearch() {

    }

    private fun onClickDelete(id: Long) {

    }
}
