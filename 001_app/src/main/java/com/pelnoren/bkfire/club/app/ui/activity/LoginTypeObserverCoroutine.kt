/*
 * Reacts to login screen events. Only InitUiEvent does anything: it calls MainActivity's
 * relaunchTop, sets the new intent's data to the deep link uri and finishes this activity.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.model.ArtRoomUiEvent

internal class LoginTypeObserverCoroutine(private val activity: LoginTypeActivity) : suspend (ArtRoomUiEvent) -> Unit {

    override suspend fun invoke(state: ArtRoomUiEvent) {
        if (state == ArtRoomUiEvent.InitUiEvent) {
            MainActivity.ActivityLauncher.relaunchTop(activity, { intent -> intent.data = activity.deepLinkUri })
            activity.finish()
        }
    }
}
