/*
 * Public state with no fields; it is a plain class, so separate instances are never equal.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

class PlaceholderUiState : IUiState
