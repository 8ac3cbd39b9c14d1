/*
 * UI actions for switching the selected tab by position or refreshing data.
 */
package app.viewstate

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiAction

sealed class SelectTabAction : IUiAction {

    data class ChangeSelectedTabAction(val position: Int) : SelectTabAction()

    // 刷新数据
    data object RefreshDataAction : SelectTabAction()


}
