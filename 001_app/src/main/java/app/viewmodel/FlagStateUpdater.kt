/*
 * State reducer that copies MainState with showToolbar set to the flag given at construction.
 */
package app.viewmodel

import app.ui.model.MainState

class FlagStateUpdater(
    private val enabled: Boolean
): (MainState) -> MainState {
    override fun invoke(oldState: MainState): MainState {
        return oldState.copy(
            showToolbar = enabled
        )
    }
}
