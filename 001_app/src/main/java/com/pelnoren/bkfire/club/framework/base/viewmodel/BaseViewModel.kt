package com.pelnoren.bkfire.club.framework.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import appcontext.AppContextHolder

import mvi.lazyEventContainer

import strings.getFormattedString

abstract class BaseViewModel : ViewModel() {

    val uiHolder = lazyEventContainer<IUiState, IUiEvent, IUiAction>()
    /**
     * Created on first access of value, from the same lazily built container.
     */
    val uiStateFlow = lazy { uiHolder.value.events() }


    companion object {

        /**
         * Uses the application context, so no activity reference is needed or held.
         */
        fun getString(@StringRes resId: Int, vararg any: Any): String {
            return getFormattedString(AppContextHolder.getMaterialApp(), resId, *any)
        }

    }


    fun sendDismiss() {
        uiHolder.value.sendEvent(CommonUiEvent.Dismiss)
    }

    fun sendBack() {
        uiHolder.value.sendEvent(CommonUiEvent.Back)
    }

    /**
     * Arguments are formatted into the string before the toast event is sent.
     */
    fun showToastRes(@StringRes resId: Int, vararg any: Any) {
        showToast(getString(resId, *any))
    }

    fun showToast(charSequence: CharSequence) {
        uiHolder.value.sendEvent(CommonUiEvent.ShowToast(charSequence))
    }
}
