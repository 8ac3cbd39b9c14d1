package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.model.ArtworkResultIntent

/**
 * 标签点击跳转中转，利用ViewModel发送回调事件
 */
class ArtworkTagClickHandler(private val activity: ArtworkResultDetailsActivity) : (String) -> Unit {

    /**
     * The edited prompt is not handled here; it is sent to the view model as an action.
     */
    override fun invoke(tag: String) {
        activity.viewModel.intentDispatcher.handle(ArtworkResultIntent.ChangePrompt(tag))
    }

}
