/*
 * Screen state wrapping one optional WeeklyTop, which is null by default until set.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.WeeklyTop
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class WeeklyTopUiState(val weeklyTop: WeeklyTop? = null) : IUiState
