package app.ui.model

import com.pelnoren.bkfire.club.app.ui.state.ArtRoomBatchProductionState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomCharacterState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomGuideState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomRatioState
import com.pelnoren.bkfire.club.app.ui.state.ArtRoomStyleState
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * 创想UI
 *@param refreshing(刷新)
 *@param prompt(输入的咒语)
 *@param artStyleState(绘画风格状态)
 *@param artRoomRatioState(绘画比例状态)
 *@param artRoomBatchProductionState(批量生图倍数状态)
 *@param artRoomAdvancedConfigState(高级配置状态)
 *@param artSamplerModelList(绘画模型列表)
 *@param artRoomCharacterState(角色状态)
 * @param price(积分价格)
 * @param costCoin(花费积分)
 */
data class ArtRoomUiState(
    val refreshing: Boolean = false,
    val prompt: String? = null,
    val artStyleState: ArtRoomStyleState = ArtRoomStyleState(),
    val artRoomRatioState: ArtRoomRatioState = ArtRoomRatioState(),
    val artRoomBatchProductionState: ArtRoomBatchProductionState = ArtRoomBatchProductionState(),
    val artRoomAdvancedConfigState: ArtRoomAdvancedConfigState = ArtRoomAdvancedConfigState(),
    val artSamplerModelList: List<String> = emptyList(),
    val artRoomCharacterState: ArtRoomCharacterState = ArtRoomCharacterState(),
    val price: Map<String,Int> = emptyMap(),
    val costCoin:Int = 0,
    val artRoomGuideState: ArtRoomGuideState = ArtRoomGuideState()
) : IUiState
