package app.ui.fragment

import com.pelnoren.bkfire.club.app.ui.model.MagicHistoryAction

/**
 * 计时回调：需要刷新时发送刷新动作
 */
class TickHandler(private val fragment: MagicHistoryFragment) : (Long) -> Unit {
    /**
     * The tick value is ignored, and Reset (the refresh) is dispatched on every tick while needsRefresh is
     * true.
     */
    override fun invoke(tick: Long) {
        if (fragment.needsRefresh) {
            fragment.viewModel.actionHandler.value.handle(MagicHistoryAction.Reset)
        }
    }
}
