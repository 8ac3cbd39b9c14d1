/*
 * Sealed base type for app-wide UI events; its body is empty.
 */
package app.ui.model

import com.pelnoren.bkfire.club.framework.base.viewmodel.IUiEvent

sealed class AppEvent : IUiEvent {}
