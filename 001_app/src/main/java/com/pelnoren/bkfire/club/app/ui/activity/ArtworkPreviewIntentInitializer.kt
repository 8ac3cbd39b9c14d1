/*
 * Fills a preview Intent with all result URLs from the activity's current state and the starting
 * position.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import android.content.Intent

/**
 * 查看大图Intent初始化
 */
class ArtworkPreviewIntentInitializer(
    private val activity: ArtworkResultDetailsActivity,
    private val position: Int,
) : (Intent) -> Unit {

    override fun invoke(intent: Intent) {
        val uiState = activity.viewModel.stateFlow.value
        // Missing artwork info or results give an empty list, never a null extra.
        val list = uiState.artworkInfo?.result?.mapTo(ArrayList<String>()) { it.url }
            ?: ArrayList()

        intent.putStringArrayListExtra("list_path", list)
        intent.putExtra("position", position)
        intent.putExtra("user_inout_enable", false)
    }

}
