/*
 * Stateless IUiState; being a plain class, each instance equals only itself.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

class EmptyUiState2 : IUiState
