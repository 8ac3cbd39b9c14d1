package app.ui.model

import app.model.WorkStyleFilterVO
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

/**
 * The style filter of an author's page: every style with its selected flag, and how many are
 * selected.
 */
data class StyleFilterState(
    val styles: List<WorkStyleFilterVO> = emptyList(),
    val selectedCount: Int = 0,
) : IUiState
