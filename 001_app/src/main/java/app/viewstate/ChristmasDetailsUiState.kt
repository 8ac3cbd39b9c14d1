package app.viewstate

import com.pelnoren.bkfire.club.christmas.entity.ChristmasActivityInfo
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * 根据用户接下来的操作 更新State
 */
data class ChristmasDetailsUiState (
    val activityId : Long = 0,
    val curStage: Int = 0,
    val selectedTabIndex : Int = 0,
    val votingStageEnable : Boolean = false,
    val winningWorksTabEnable : Boolean = false,
    val christmasActivityInfo : ChristmasActivityInfo? = null
    ) : IUiState
