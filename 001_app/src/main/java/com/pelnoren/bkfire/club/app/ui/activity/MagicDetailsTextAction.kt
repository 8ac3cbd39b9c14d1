/*
 * Forwards edited prompt text to the magic details view model as a ChangePrompt action.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.model.MagicDetailUiAction

internal class MagicDetailsTextAction(private val activity: MagicDetailsActivity) : (String) -> Unit {
    override fun invoke(content: String) {
        activity.viewModel.intents.handle(MagicDetailUiAction.ChangePrompt(content))
    }
}
