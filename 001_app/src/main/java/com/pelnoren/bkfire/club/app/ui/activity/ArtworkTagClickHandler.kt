package com.pelnoren.bkfire.club.app.ui.activity

import model.ArtworkResultDetailsAction

/**
 * 标签点击跳转中转，利用ViewModel发送回调事件
 */
class ArtworkTagClickHandler(private val activity: ArtworkResultDetailsActivity) : (String) -> Unit {

    /**
     * The tag click is not handled here; it is sent to the view model as an action.
     */
    override fun invoke(tag: String) {
        activity.viewModel.dispatcher.dispatch(ArtworkResultDetailsAction.ClickTagTransAction(tag))
    }

}
