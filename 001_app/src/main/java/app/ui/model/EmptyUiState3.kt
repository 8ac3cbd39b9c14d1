/*
 * Field-less UI state; as a plain class, two instances are never equal.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

class EmptyUiState3 : IUiState
