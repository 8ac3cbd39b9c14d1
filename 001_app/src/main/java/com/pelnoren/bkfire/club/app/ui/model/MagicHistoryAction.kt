package com.pelnoren.bkfire.club.app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

/** The actions of the magic history page (MagicHistoryViewModel). */
sealed class MagicHistoryAction : IUiAction {
    /** The page's first load. */
    object Load : MagicHistoryAction()

    /** Pull-to-refresh: load from the first page again. */
    object Reset : MagicHistoryAction()

    /** The next page. */
    object LoadMore : MagicHistoryAction()

    /** A magic work was deleted: drop it from the list (a null id changes nothing). */
    data class DeleteArtwork(val id: Long?) : MagicHistoryAction()
}
