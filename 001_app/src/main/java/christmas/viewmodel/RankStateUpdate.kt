package christmas.viewmodel

import app.viewstate.ChristmasDetailsUiState

/**
 * Sets only selectTabIndex to rank and keeps every other field.
 */
class RankStateUpdate(private val rank : Int) : (ChristmasDetailsUiState) -> ChristmasDetailsUiState{
    override fun invoke(oldState: ChristmasDetailsUiState): ChristmasDetailsUiState {
        return  oldState.copyState(selectTabIndex = rank)
    }

}
