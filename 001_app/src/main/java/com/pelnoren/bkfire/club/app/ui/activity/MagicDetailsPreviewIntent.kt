package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent
import app.ui.model.MagicDetailsUiState

/**
 * Fills an image preview Intent with every result image url from the view model state as read at
 * call time, the tapped position, and user_inout_enable set to false.
 */
internal class MagicDetailsPreviewIntent(private val activity: MagicDetailsActivity, private val position: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        val images = activity.viewModel.stateFlow.value.resultUiState.imgModels
        val urls = ArrayList<String>()
        for (model in images) {
            urls.add(model.serviceImageInfo.url)
        }
        intent.putStringArrayListExtra("list_path", urls)
        intent.putExtra("position", position)
        intent.putExtra("user_inout_enable", false)
    }
}
