/*
 * Brings each style's selected flag back in line with the confirmed result ids. It also restores
 * the list count from the result count. Styles whose flag already matches are reused, so only the
 * ones that differ are copied.
 */
package app.viewmodel

import app.model.WorkStyleFilterVO

fun ArtworkSearchViewModel.initStyleSelectedState() {
    val pre = getState().value.searchStyleFilterState
    val newList = pre.styles.map { model: WorkStyleFilterVO ->
        val needSelected = pre.resultSelectedIds.contains(model.artImageStyle.id)
        if (needSelected == model.selected) return@map model
        else { model.copy(selected = needSelected) }
    }
    val trasnform = pre.copy(styles = newList, listSelectedNumber = pre.resultSelectedNumber)
    updateState {
        copy(searchStyleFilterState = trasnform)
    }
}
