/*
 * After a crop succeeds, builds the new selected-image state, scale state and coin cost text, then
 * pushes all three into the view model's state store through a CropImageStateUpdater.
 */
package app.viewmodel

import android.net.Uri
import app.ui.model.MagicStyleChangeSelectImageState
import com.pelnoren.bkfire.club.R
import com.pelnoren.bkfire.club.framework.base.viewmodel.BaseViewModel

class CropImageSuccessCoroutine(
    private val viewModel: MagicStyleChangeViewModel,
    private val uri: Uri,
    private val firstText: String,
    private val secondText: String,
) {

    suspend operator fun invoke() {
        val selectImageState = MagicStyleChangeSelectImageState(
            uri,
            firstText,
        )
        val scaleState = viewModel.stateFlow.value.scaleState.copy(scale = secondText)
        // The price key is secondText plus "_1", so a secondText of "3:4" looks up "3:4_1"; a
        // missing price leaves the coin text null.
        val textRes =
            viewModel.stateFlow.value.prices[secondText + "_1"]?.let {
                BaseViewModel.getString(
                    R.string.cost_coins_number,
                    it
                )
            }
        viewModel.stateStore.value.updateState(
            CropImageStateUpdater(
                selectImageState = selectImageState,
                scaleState = scaleState,
                generateCoin = textRes
            )
        )
    }
}
