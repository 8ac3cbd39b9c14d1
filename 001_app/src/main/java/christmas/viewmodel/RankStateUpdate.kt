package christmas.viewmodel

import app.viewstate.ChristmasDetailsUiState

/**
 * Sets only selectedTabIndex to rank and keeps every other field.
 */
class RankStateUpdate(private val rank : Int) : (ChristmasDetailsUiState) -> ChristmasDetailsUiState{
    override fun invoke(oldState: ChristmasDetailsUiState): ChristmasDetailsUiState {
        return  oldState.copy(selectedTabIndex = rank)
    }

}
