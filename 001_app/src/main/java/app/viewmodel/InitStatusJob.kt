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
        // A missing artwork sends the idle (failed) event and stops, so no status event follows it.
        val artwork = viewModel.service.value.findById(artworkId)
        if (artwork == null) {
            viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.ResultServiceIdleUiEvent)
            return
        }
        // 按作品状态分发事件，其他状态不处理
        when (artwork.status) {
            // Statuses 1 and 4 send the same pair, ready then start-service, in that order.
            1 -> {
                viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.ResultServiceReadyUiEvent)
                viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.StartResultServiceUiEvent(artworkId))
            }
            // Status 2 starts the success animation; any status other than 1 to 4 sends nothing.
            2 -> {
                viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.StartSuccessAnimUiEvent(1))
            }
            3 -> viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.ResultServiceIdleUiEvent)
            4 -> {
                viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.ResultServiceReadyUiEvent)
                viewModel.eventHolder.value.sendEvent(ResultServiceUiEvent.StartResultServiceUiEvent(artworkId))
            }
        }
    }
}
