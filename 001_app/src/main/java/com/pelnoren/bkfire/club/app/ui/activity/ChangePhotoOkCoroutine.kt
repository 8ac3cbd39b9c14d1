/*
 * Crops the image on the IO dispatcher while a loading indicator shows, then sends the result to
 * the view model as a change photo or change cover action.
 */
package com.pelnoren.bkfire.club.app.ui.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.model.ChangeCoverUiAction

/**
 * 确认按钮
 */
class ChangePhotoOkCoroutine(private val activity: ChangePhotoActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        //裁剪图片
        activity.showLoading()
        val cropBitmap = withContext(Dispatchers.IO, ChangePhotoCropCoroutine(activity))
        activity.hideLoading()
        // photoType 1 selects the change photo action; every other value selects change cover, and
        // a null bitmap is passed on as is.
        if (activity.photoType == 1) {
            activity.viewModel.intentHandler.value.handle(ChangeCoverUiAction.ClickChangePhotoUiIntent(cropBitmap))
        } else {
            activity.viewModel.intentHandler.value.handle(ChangeCoverUiAction.ChangeCoverUiIntent(cropBitmap))
        }
    }

}
