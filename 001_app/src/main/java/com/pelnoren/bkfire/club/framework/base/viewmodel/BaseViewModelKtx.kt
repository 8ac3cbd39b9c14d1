/*
 * Connects a BaseViewModel's event stream to an activity or fragment, turning each CommonUiEvent
 * into a loading or toast call on the host. Each call launches one collector in the host's
 * lifecycle scope, which is cancelled when that lifecycle is destroyed, and flowWithLifecycle
 * pauses collection whenever the host drops below STARTED. Because of the safe casts, a host that
 * does not implement LifecycleAware or Messenger silently ignores the matching events.
 */
package com.pelnoren.bkfire.club.framework.base.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import loading.LifecycleAware

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import messaging.Messenger

fun BaseViewModel.registerCommonEvent(activity: AppCompatActivity) {
    uiStateFlow.value.flowWithLifecycle(activity.lifecycle, Lifecycle.State.STARTED).onEach { event ->
        when (event) {
            // sendBack/sendDismiss bracket a request: they show and hide the loading dialog.
            CommonUiEvent.Back -> (activity as? LifecycleAware)
                ?.showLoading()

            CommonUiEvent.Dismiss -> (activity as? LifecycleAware)
                ?.hideLoading()

            CommonUiEvent.ShowLoading -> (activity as? LifecycleAware)
                ?.showLoading()

            CommonUiEvent.HideLoading -> (activity as? LifecycleAware)
                ?.hideLoading()

            is CommonUiEvent.ShowToast -> (activity as? Messenger)
                ?.showToast(event.charSequence, event.duration)
        }
    }.launchIn(activity.lifecycleScope)
}


fun BaseViewModel.registerCommonEvent(fragment: Fragment) {
    // Uses the view lifecycle, so this must be called once the fragment has a view
    // (viewLifecycleOwner throws otherwise), and again for each new view.
    uiStateFlow.value.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED).onEach { event ->
        when (event) {
            // sendBack/sendDismiss bracket a request: they show and hide the loading dialog.
            CommonUiEvent.Back -> (fragment as? LifecycleAware)
                ?.showLoading()

            CommonUiEvent.Dismiss -> (fragment as? LifecycleAware)
                ?.hideLoading()

            CommonUiEvent.ShowLoading -> (fragment as? LifecycleAware)
                ?.showLoading()

            CommonUiEvent.HideLoading -> (fragment as? LifecycleAware)
                ?.hideLoading()


            is CommonUiEvent.ShowToast -> (fragment as? Messenger)
                ?.showToast(event.charSequence, event.duration)
        }

    }.launchIn(fragment.viewLifecycleOwner.lifecycleScope)
}
