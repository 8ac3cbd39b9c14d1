/*
 * Single UI action asking the Christmas screen to initialise its data.
 */
package app.viewstate

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class ChristmasAction : IUiAction {

    // 初始化数据
    data object InitDataAction : ChristmasAction()

}
