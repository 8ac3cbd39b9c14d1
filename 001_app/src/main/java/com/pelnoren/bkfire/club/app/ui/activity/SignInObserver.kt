/*
 * On a back event from sign in, relaunches the main activity through relaunchTop with no extra
 * setup; other events are ignored.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.model.ScreenEvent

/**
 * 登陆结果监听
 */
class SignInObserver(private val activity: SignInActivity) : suspend (ScreenEvent) -> Unit {

    override suspend fun invoke(screenEvent: ScreenEvent) {
        when(screenEvent){
            ScreenEvent.BackEvent -> {
                MainActivity.ActivityLauncher.relaunchTop(activity, null)
            }
            else -> {}
        }
    }

}
