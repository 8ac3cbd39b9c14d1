package app.mvi.contract

/** A page that its parent asks to reload its data (the pull-to-refresh of a tab host). */
interface IFragmentRefreshData {
    suspend fun refreshData()
}
