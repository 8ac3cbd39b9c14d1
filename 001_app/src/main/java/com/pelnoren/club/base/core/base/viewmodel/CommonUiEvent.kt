/*
 * Common UI events, a loading toggle and a toast, that BaseVbVmActivity handles for any view
 * model.
 */
package com.pelnoren.club.base.core.base.viewmodel

import androidx.annotation.Keep

@Keep
sealed class CommonUiEvent : IUiEvent {
    data class ShowLoadingDialog(val show: Boolean) : CommonUiEvent()

    data class ShowToast(val charSequence: CharSequence, val duration: Int) : CommonUiEvent()
}
