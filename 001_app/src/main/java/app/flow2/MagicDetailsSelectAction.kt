/*
 * Turns a selected position into an UpdateMagicDetailsInfoUiIntent and hands it to the view
 * model's intents.
 */
package app.flow2

import app.ui.model.MagicDetailUiAction
import com.pelnoren.bkfire.club.app.ui.activity.MagicDetailsActivity

fun MagicDetailsActivity.MagicDetailsSelectAction (): (Long) -> Unit = {
    position ->
    viewModel.intents.handle(MagicDetailUiAction.UpdateMagicDetailsInfoUiIntent(position))
}
