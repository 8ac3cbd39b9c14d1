package app.viewmodel

import app.ui.model.ResultServiceUiEvent

/**
 * 获取当前初始化业务的状态
 */
class InitStatusJob(
    private val viewModel: ArtworkCreatingViewModel,
    private val artworkId: Long,
) {
    operator fun invoke() {
        // A missing artwork sends Failed and stops, so no status event follows it.
        val artwork = viewModel.service.value.findById(artworkId)
        if (artwork == null) {
            viewModel.getEventStore().sendEvent(ResultServiceUiEvent.Failed)
            return
        }
        // 按作品状态分发事件，其他状态不处理
        when (artwork.status) {
            // Statuses 1 and 4 send the same pair, Completed then ShowResult, in that order.
            1 -> {
                viewModel.getEventStore().sendEvent(ResultServiceUiEvent.Completed)
                viewModel.getEventStore().sendEvent(ResultServiceUiEvent.ShowResult(artworkId))
            }
            // Status 2 sends Creating(1); any status other than 1 to 4 sends nothing.
            2 -> {
                viewModel.getEventStore().sendEvent(ResultServiceUiEvent.Creating(1))
            }
            3 -> viewModel.getEventStore().sendEvent(ResultServiceUiEvent.Failed)
            4 -> {
                viewModel.getEventStore().sendEvent(ResultServiceUiEvent.Completed)
                viewModel.getEventStore().sendEvent(ResultServiceUiEvent.ShowResult(artworkId))
            }
        }
    }
}
