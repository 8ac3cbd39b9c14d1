/*
 * Fixed set of UI events that BaseViewModel sends and registerCommonEvent handles; only ShowToast
 * carries data, defaulting to a short toast.
 */
package com.pelnoren.bkfire.club.framework.base.viewmodel

import android.widget.Toast

import androidx.annotation.Keep

@Keep
sealed class CommonUiEvent : IUiEvent {


    object Dismiss : CommonUiEvent()

    object Back : CommonUiEvent()

    object ShowLoading : CommonUiEvent()

    object HideLoading : CommonUiEvent()

    data class ShowToast(
        val charSequence: CharSequence,
        val duration: Int = Toast.LENGTH_SHORT
    ) : CommonUiEvent()


}
