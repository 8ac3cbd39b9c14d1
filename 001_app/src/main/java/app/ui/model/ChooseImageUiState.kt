/*
 * Screen state holding the list of image entities offered for choosing.
 */
package app.ui.model

import app.entity.ChooseImageEntity
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class ChooseImageUiState(
    val imageEntities: List<ChooseImageEntity>,
) : IUiState
