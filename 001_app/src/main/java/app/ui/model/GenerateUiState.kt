package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * 生成图片的UI状态
 *
 * @property generateState 生成状态
 * @property generateProgress 生成进度
 */
data class GenerateUiState(
    val generateState: Int = 0,
    val generateProgress: Int = 0,
) : IUiState
