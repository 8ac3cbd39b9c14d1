/*
 * Immutable account screen state: a refresh flag defaulting to false and the art history list,
 * which callers must always supply.
 */
package app.ui.model

import com.pelnoren.bkfire.club.app.entity.ArtHistory
import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

data class AccountUiState(
    val refreshing: Boolean = false,
    val histories: List<ArtHistory>,
) : IUiState
