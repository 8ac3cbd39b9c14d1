package app.ui.fragment

import app.ui.model.Actions

/**
 * 计时回调：需要刷新时发送刷新动作
 */
class TickHandler(private val fragment: MagicHistoryFragment) : (Long) -> Unit {
    /**
     * The tick value is ignored, and Refresh is dispatched on every tick while needsRefresh is
     * true.
     */
    override fun invoke(tick: Long) {
        if (fragment.needsRefresh) {
            fragment.viewModel.store.actions.dispatch(Actions.Refresh)
        }
    }
}
