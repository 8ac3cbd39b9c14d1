/*
 * Forwards the item menu id of a home action to the view model's event source as
 * SelectItemMenuUiEvent.
 */
package app.viewmodel

import app.ui.model.HomeUiAction
import app.ui.model.VipUiEvent

class MainUiActionCoroutine(
    private val viewModel: MagicCreateViewModel,
    private val action: HomeUiAction
) {
    operator fun invoke() {
        // Any action other than SelectItemMenuUiIntent throws ClassCastException here.
        val itemMenuId = (action as HomeUiAction.SelectItemMenuUiIntent).itemMenuId
        viewModel.getEventSource().sendEvent(VipUiEvent.SelectItemMenuUiEvent(itemMenuId))
    }
}
