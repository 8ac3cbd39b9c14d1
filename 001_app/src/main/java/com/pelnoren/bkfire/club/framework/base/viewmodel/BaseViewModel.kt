/*
 * Base for view models that report UI side effects as events: each send or show method wraps one
 * CommonUiEvent and pushes it into the container held by uiHolder. uiStateFlow exposes that
 * container's event stream for registerCommonEvent to collect.
 */
package com.pelnoren.bkfire.club.framework.base.viewmodel

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import app.context.AppContextHolder

import app.mvi.viewmodel.lazyEventContainer

import app.util.getFormattedString

abstract class BaseViewModel : ViewModel() {

    val uiHolder = lazyEventContainer<IUiEvent>()
    /**
     * Deferred so events is read only on first access, not at construction.
     */
    val uiStateFlow = lazy { uiHolder.value.events }


    companion object {

        fun getString(@StringRes resId: Int, vararg any: Any): String {
            return AppContextHolder.application.getFormattedString(resId, *any)
        }

    }


    fun sendDismiss() {
        uiHolder.value.sendEvent(CommonUiEvent.Dismiss)
    }

    fun sendBack() {
        uiHolder.value.sendEvent(CommonUiEvent.Back)
    }

    fun showLoading() {
        uiHolder.value.sendEvent(CommonUiEvent.ShowLoading)
    }

    fun hideLoading() {
        uiHolder.value.sendEvent(CommonUiEvent.HideLoading)
    }

    fun showToastRes(@StringRes resId: Int, vararg any: Any) {
        showToast(getString(resId, *any))
    }

    fun showToast(charSequence: CharSequence) {
        uiHolder.value.sendEvent(CommonUiEvent.ShowToast(charSequence))
    }
}
