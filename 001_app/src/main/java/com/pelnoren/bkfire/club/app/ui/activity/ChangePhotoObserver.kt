/*
 * Maps view events from the change photo screen to activity actions: back and retry both go
 * through the back callback, close finishes the activity, and other events are ignored.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import app.ui.model.ViewEvent

/**
 * 跟换照片页面UI事件处理
 */
class ChangePhotoObserver(private val activity: ChangePhotoActivity) : suspend (ViewEvent) -> Unit {

    override suspend fun invoke(viewEvent: ViewEvent) {
        when (viewEvent) {
            ViewEvent.BackEvent -> {
                activity.backCallback.handleOnBackPressed()
            }

            ViewEvent.RetryEvent -> {
                activity.backCallback.handleOnBackPressed()
            }

            ViewEvent.CloseEvent -> {
                activity.finish()
            }

            else -> {}
        }
    }

}
