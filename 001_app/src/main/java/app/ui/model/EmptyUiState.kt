/*
 * Marker state with no fields, visible only inside its module; it is not a data class, so two
 * instances are never equal.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

internal class EmptyUiState : IUiState
