package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.model.FilterStyleAction

/**
 * 风格选择结果处理
 */
class AuthorListHandler(private val activity: AuthorDetailsActivity) : (List<Any>) -> Unit {

    /**
     * The selected styles are forwarded as given, and an empty list is dispatched too.
     */
    override fun invoke(list: List<Any>) {
        activity.viewModel.intentHandler.dispatcher.dispatch(
            FilterStyleAction.SetFilterStylesAction(list)
        )
    }

}
