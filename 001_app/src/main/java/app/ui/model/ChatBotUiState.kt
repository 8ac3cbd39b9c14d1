/*
 * Marker state class with no properties, serving only as an IUiState type.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiState

class ChatBotUiState : IUiState
