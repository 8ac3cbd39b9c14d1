/*
 * Wraps each received text, unchanged and unchecked (even when empty), in a
 * ChangeSamplerModelAction and passes it to the art room view model's intent handler.
 */
package app.ui.fragment

import app.ui.model.ArtUiIntent

/**
 * SubmitTextEventHandler
 *
 * 实现Function1<String, Unit>，将收到的采样模型文本封装为ChangeSamplerModelAction并分发到ViewModel
 *
 * @param owner 关联的ArtRoomFragment实例
 */
class SubmitTextHandler(val owner: ArtRoomFragment) : Function1<String, Unit> {
    /**
     * @param p0 采样模型文本，作为ChangeSamplerModelAction的参数传递
     */
    override fun invoke(p0: String) {
        owner.viewModel.intentHandle.handle(
            ArtUiIntent.ChangeSamplerModelAction(p0)
        )
    }
}
