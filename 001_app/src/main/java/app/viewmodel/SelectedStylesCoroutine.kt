package app.viewmodel

import app.lifecycle2.launchInViewModel

/**
 * Collects the ids of the selected styles in the search filter and stores their count and ids back
 * into the filter state. It then launches a new artwork search with the previous keyword.
 */
internal fun ArtworkSearchViewModel.selectedStylesCoroutine(oldKw: String?) {
    val filterState = getState().value.searchStyleFilterState

    val styles = filterState.styles.filter {
        it.selected
    }.map {
        it.artImageStyle.id
    }

    val updatedFilterState = filterState.copy(
        resultSelectedNumber = styles.size,
        resultSelectedIds = styles
    )

    stateHolder.value.updateState {
        it.copy(searchStyleFilterState = updatedFilterState)
    }

    launchInViewModel { ArtworkSearchCoroutine(this@selectedStylesCoroutine, oldKw).run() }
}
