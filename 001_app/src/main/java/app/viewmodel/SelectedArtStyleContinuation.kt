/*
 * Selects an art style and, when the chosen style really changes, resets the character (lora) list
 * and the advanced settings to that style's defaults. With no position, the style is looked up by
 * styleId in the current list. With a position, both the model and the index are taken as given.
 * The style state is written first, and the reset state follows in a second update.
 */
package app.viewmodel

import com.pelnoren.bkfire.club.app.entity.Lora
import com.pelnoren.bkfire.club.app.model.ArtImageStyleModel
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomCharacterState

internal fun ArtCreateViewModel.selectedArtStyle(position: Int?, imageStyleModel: ArtImageStyleModel) {
    val uiState = stateFlow.value
    val oldArtStyleUiState = uiState.artStyleState
    val oldSelectStyleModel = oldArtStyleUiState.selectedImageStyleModel
    val oldModelList = oldArtStyleUiState.styleModelList
    // For example, with list ids [3, 7, 9] and model id 7, the search gives index 1, which becomes
    // selected and scrolled to. Id 5 runs to index 3, equal to the size, so it counts as not
    // found.
    val newArtStyleUiState = if (position == null) { //如果是null则在样式列表中查找
        // 更新选择的样式,查找索引
        val oldModelSize = oldModelList.size
        var selectedIndex = 0
        while (selectedIndex < oldModelSize) {
            val styleModel = oldModelList[selectedIndex]
            if (styleModel.styleId == imageStyleModel.styleId) {
                break
            }
            selectedIndex++
        }

        if (selectedIndex < oldModelSize) {
            // Stores the list's own entry as the selection, not the passed model.
            oldArtStyleUiState.copy(
                selectedImageStyleModel = oldModelList[selectedIndex],
                selectedPosition = selectedIndex,
                scrollToPosition = selectedIndex
            )
        } else {
            // On a miss, the old selection stays and the list scrolls back to its position.
            oldArtStyleUiState.copy(
                selectedImageStyleModel = oldArtStyleUiState.selectedImageStyleModel,
                selectedPosition = oldArtStyleUiState.selectedPosition,
                scrollToPosition = oldArtStyleUiState.selectedPosition
            )
        }
    } else {
        // 更新选择的样式
        oldArtStyleUiState.copy(
            selectedImageStyleModel = imageStyleModel,
            selectedPosition = position,
            scrollToPosition = position
        )
    }
    updateState { copy(artStyleState = newArtStyleUiState)}
    // if the art style changes, reset the character list and the advanced config.
    if (newArtStyleUiState.selectedImageStyleModel?.styleId == imageStyleModel.styleId &&
        (oldSelectStyleModel == null || imageStyleModel.styleId != oldSelectStyleModel.styleId)) {
        // Reached only when the new selection carries the passed styleId and that id differs from
        // the old one. A miss that keeps an older style, or picking the same style again, leaves
        // characters and config untouched.
        val loraList = imageStyleModel.imageStyle.loraList
        // The first lora is preselected; an empty list leaves index -1 and no selected lora.
        var selectCharacterIndex = -1
        var selectCharacterModel: Lora? = null
        if (loraList.isNotEmpty()) {
            selectCharacterIndex = 0
            selectCharacterModel = loraList[0]
        }
        val newArtRoomCharacterState = ArtRoomCharacterState(
            loraList = loraList,
            selectedLora = selectCharacterModel,
            selectedPosition =  selectCharacterIndex
        )
        val defaultConfig = imageStyleModel.imageStyle.defaultConfig
        // Read again after the first update so the copy starts from the latest state; only the
        // five listed fields change.
        val oldArtRoomAdvancedConfigState = stateFlow.value.artRoomAdvancedConfigState
        val newArtRoomAdvancedConfigState = oldArtRoomAdvancedConfigState.copy(
            defaultConfig = defaultConfig,
            negativePrompts = defaultConfig.negativePrompt,
            samplerModel = defaultConfig.samplerName,
            samplerSteps = defaultConfig.samplerSteps,
            cfgScale = defaultConfig.cfgScale
        )
        updateState {
            copy(
                artRoomAdvancedConfigState = newArtRoomAdvancedConfigState,
                artRoomCharacterState = newArtRoomCharacterState
            )
        }
    }
}
