package app.viewmodel

import com.pelnoren.bkfire.club.app.ui.state.ArtRoomCharacterState

/**
 * Reset Advanced Features to Default State.
 *
 * Resets negative prompts, sampler model, sampler steps, and CFG scale to
 * their defaults from the defaultConfig response. Also resets character
 * selection (LoRA) to the first item, or to none if the list is empty.
 */
suspend fun ArtCreateViewModel.resetAdvancedFeaturesCoroutine() {
        val current = stateFlow.value.artRoomAdvancedConfigState
        // Without defaultConfig, nothing is reset, including the character selection.
        val cfg = current.defaultConfig ?: return

        val resetState = current.copy(
            negativePrompts = cfg.negativePrompt,
            samplerModel = cfg.samplerName,
            samplerSteps = cfg.samplerSteps,
            cfgScale = cfg.cfgScale
        )
        val characterState = stateFlow.value.artRoomCharacterState
        val firstLora = characterState.loraList.getOrNull(0)
        // Position -1 marks no selection for an empty list. Otherwise index 0 matches firstLora.
        val firstCharacter = if (characterState.loraList.isNotEmpty()) {
            characterState.copy(selectedLora = firstLora, selectedPosition = 0)
        } else {
            characterState.copy(selectedLora = null, selectedPosition = -1)
        }

        // Both states are written in one update, so observers never see a half-reset screen.
        updateState {
            copy(artRoomAdvancedConfigState = resetState, artRoomCharacterState = firstCharacter)
        }
    }
