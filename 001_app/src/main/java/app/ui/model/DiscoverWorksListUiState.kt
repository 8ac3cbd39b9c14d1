package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ArtImageStyle
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * 发现模块的作品页面UI状态
 *@param worksDataState(作品数据状态)
 *@param filterStyles(可筛选的风格)
 */
data class DiscoverWorksListUiState(
    val worksDataState: WorksDataState = WorksDataState(),
    val filterStyles: List<ArtImageStyle> = emptyList()
) : IUiState
