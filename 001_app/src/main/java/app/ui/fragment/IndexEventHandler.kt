package app.ui.fragment

import app.ui.model.ArtUiIntent

/**
 * ArtRoom Fragment中索引事件的处理器，将收到的数值转换为ChangeSamplerStepsAction，
 * 并将其分发到ViewModel进行处理。
 *
 * @param fragment 关联的ArtRoomFragment实例
 */
class IndexEventHandler(val fragment: ArtRoomFragment) : (Number) -> Unit {
    /**
     * @param p0 收到的数值，转换为Int后作为ChangeSamplerStepsAction的参数
     */
    override fun invoke(p0: Number) {
        // 将接收到的数值转换为Int类型，作为ChangeSamplerStepsAction的输入参数
        // 然后通过ViewModel分发到相应的处理流程中
        fragment.viewModel.intentHandle.handle(
            ArtUiIntent.ChangeSamplerStepsAction(p0.toInt())
        )
    }
}
