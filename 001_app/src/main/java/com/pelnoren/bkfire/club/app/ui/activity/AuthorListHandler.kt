/*
 * Forwards the chosen style list to the author details view model as a SetSelectedFilterStyles
 * action; nothing is filtered here.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.model.FilterStyleAction
import com.pelnoren.bkfire.club.app.entity.ArtImageStyle

/**
 * 风格选择结果处理
 */
class AuthorListHandler(private val activity: AuthorDetailsActivity) : (List<ArtImageStyle>) -> Unit {

    override fun invoke(list: List<ArtImageStyle>) {
        activity.viewModel.intentHandler.handle(
            FilterStyleAction.SetSelectedFilterStyles(list)
        )
    }

}
