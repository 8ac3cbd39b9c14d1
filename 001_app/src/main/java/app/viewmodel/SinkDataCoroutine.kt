package app.viewmodel

import android.content.Context
import app.model.SinkListItemModel
import app.storage.AppConfig2
import app.lifecycle2.launchInViewModel

/**
 * Marks the sink item whose id equals the stored selected id as loading and clears the flag on
 * every other item. If several items match, the last one becomes the selection; if none match, the
 * first item is flagged and chosen, so the list needs at least one item. The sorted list is then
 * published, and a sink change is launched for the chosen item.
 */
internal fun ChatViewModel.sinkDataCoroutine(context: Context) {
    val sinkListItemModels = sinkItems
    var selectedSinkItemModel: SinkListItemModel? = null
    val selectedId = AppConfig2.selectedSinkId

    for (item in sinkListItemModels) {
        val id = item.sinkListInfo.id
        val loadState = item.loadState

        if (id == selectedId) {
            loadState.set(true)
            selectedSinkItemModel = item
        }else{
            loadState.set(false)
        }
    }

    val sinkList = sinkItems
    selectedSinkItemModel = selectedSinkItemModel ?: sinkList[0].also {
        it.loadState.set(true)
    }
    val sortedSinkList = sortSinks(sinkList)

    stateHolder.value.updateState {
        it.copy(chatBotSinkListModels = sortedSinkList)
    }

    launchInViewModel { SinkChange(context, selectedSinkItemModel.sinkListInfo, this@sinkDataCoroutine) }
}
