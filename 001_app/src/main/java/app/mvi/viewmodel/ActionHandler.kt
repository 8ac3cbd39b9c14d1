package app.mvi.viewmodel

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

/**
 * ActionHandler: Accepts UI actions for handling
 */
interface ActionHandler<ACTION : IUiAction> {
    /**
     * Returns without waiting; the action may be handled after this call returns.
     */
    fun handle(event: ACTION)
}
