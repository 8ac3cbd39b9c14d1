/*
 * selectedPosition defaults to -1, which is no valid list index, so no image starts selected.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.model.ServiceImageLoadModel

data class ResultUiState(
    val imgModels: List<ServiceImageLoadModel> = emptyList(),
    val selectedPosition: Int = -1,
)
