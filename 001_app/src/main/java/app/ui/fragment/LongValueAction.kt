/*
 * Acts as a (Long) -> Unit callback: each call dispatches Actions.SelectId with the given id to
 * the owner view model's store. Calls made while needsRefresh is false are dropped.
 */
package app.ui.fragment

import app.ui.model.Actions

/**
 * 当可刷新时才处理选中切换
 */
class LongValueAction(private val owner: MagicHistoryFragment) : (Long) -> Unit {

    override fun invoke(id: Long) {
        if (owner.needsRefresh) {
            owner.viewModel.store.intents.dispatch(Actions.SelectId(id))
        }
    }
}
